package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import premium.BannerWrapper
import app.cache3.DrawableResources
import res.StringResources
import pelnoRia.UiStateLambda
import widgets.ArrowItem

// Column content placed inside SettingsBackground: terms of service and privacy policy entries.
@Composable
fun ColumnScope.SettingsLegalLinks() {

    val terms = stringResource(StringResources.settings_terms_of_service)
    val privacy = stringResource(StringResources.settings_privacy_policy)

    ArrowItem(
        icon = DrawableResources.icon_terms_of_service,
        title = StringResources.settings_terms_of_service,
        onClick = remember(terms) { BannerWrapper(terms, 2) }
    )

    ArrowItem(
        icon = DrawableResources.icon_privacy_policy,
        title = StringResources.settings_privacy_policy,
        modifier = Modifier.semantics(mergeDescendants = false, properties = remember { UiStateLambda(4) }),
        onClick = remember(privacy) { BannerWrapper(privacy, 3) }
    )
}
