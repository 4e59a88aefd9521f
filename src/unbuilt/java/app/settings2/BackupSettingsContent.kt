package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.cache3.DrawableResources
import app.cache3.StringResources
import pelnoRia.UiStateLambda
import app.library.ui.ActionRunner
import app.settings.highlight.SettingsItemComposables
import app.ui.AnimatedContent

internal class BackupSettingsContent(
    private val viewModel: WinterSettingsViewModel,
) : AnimatedContent {

    @Composable
    override fun ColumnScope.invoke() {
        // Neither remember call has a key, so both the semantics properties and the click action
        // are built once per composition.
        SettingsItemComposables.ArrowItem(
            iconRes = DrawableResources.icon_store,
            labelRes = StringResources.settings_store,
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = remember { UiStateLambda(7) }
            ),
            onClick = remember { com.ironsource.mediationsdk.i1iL1ILlll1lL_2(29) }
        )

        // Keyed on viewModel, so the action is rebuilt whenever the view model instance changes.
        SettingsItemComposables.ArrowItem(
            iconRes = DrawableResources.icon_restore,
            labelRes = StringResources.settings_restore,
            onClick = remember(viewModel) { ActionRunner(viewModel, 20) }
        )
    }
}
