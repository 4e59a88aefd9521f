/*
 * Shows two arrow rows in the caller's column. The store row navigates to the OBSERVER route. The
 * restore row sends QueryBillingIntent through the view model's handleIntent.
 */
package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.cache3.DrawableResources
import app.cache3.StringResources
import pelnoRia.ColorDetailScreen
import pelnoRia.ObserverHandle
import pelnoRia.UiStateLambda
import app.settings.highlight.BannerWrapper as SettingsItemComposables

@Composable
internal fun ColumnScope.BackupSettingsContent(
    viewModel: WinterSettingsViewModel,
) {
    run {
        // The semantics block keeps child semantics unmerged and applies UiStateLambda(7) to the
        // receiver. The unkeyed remember builds the click lambda only once.
        SettingsItemComposables.ArrowItem(
            iconRes = DrawableResources.icon_store,
            titleRes = StringResources.settings_store,
            modifier = Modifier.semantics(mergeDescendants = false) { UiStateLambda(7)(this) },
            // Opens the store (OBSERVER) dialog.
            onClickItem = remember { { ColorDetailScreen.navigate(ObserverHandle.OBSERVER.route) } }
        )

        // The handler is keyed on viewModel, so passing a different view model instance rebuilds
        // it instead of keeping the old one.
        SettingsItemComposables.ArrowItem(
            iconRes = DrawableResources.icon_restore,
            titleRes = StringResources.settings_restore,
            onClickItem = remember(viewModel) { { viewModel.handleIntent(QueryBillingIntent) } }
        )
    }
}
