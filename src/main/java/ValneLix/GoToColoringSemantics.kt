/*
 * Sets a fixed test tag on whichever SemanticsPropertyReceiver it is invoked with.
 */
package ValneLix

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object GoToColoringSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "mygallery_go_to_coloring_button"
    }
}
