package ValneLix

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * This is a stateless singleton, so the composer can store one instance and reuse it on every run.
 */
object GoToColoringSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) =
        SemanticsPropertiesKt.iILLIILii(p1, "mygallery_go_to_coloring_button")
}
