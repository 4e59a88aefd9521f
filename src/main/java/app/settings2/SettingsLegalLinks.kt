/*
 * Adds two arrow rows to the settings column, one for the terms of service and one for the privacy
 * policy. Each title is resolved through stringResource. Its click handler is a BannerWrapper
 * built from that string and a number (2 or 3). The handler is remembered with the string as its
 * key, so it is rebuilt only when the resolved text changes.
 */
package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.premium.model.BannerWrapper
import app.cache3.DrawableResources
import app.cache3.StringResources
import pelnoRia.UiStateLambda
import app.settings.highlight.BannerWrapper.ArrowItem

// Column content placed inside SettingsBackground: terms of service and privacy policy entries.
@Composable
fun ColumnScope.SettingsLegalLinks() {

    val terms = stringResource(StringResources.settings_terms_of_service)
    val privacy = stringResource(StringResources.settings_privacy_policy)

    ArrowItem(
        iconRes = DrawableResources.icon_terms_of_service,
        titleRes = StringResources.settings_terms_of_service,
        onClickItem = remember(terms) { BannerWrapper(terms, 2) }
    )

    ArrowItem(
        iconRes = DrawableResources.icon_privacy_policy,
        titleRes = StringResources.settings_privacy_policy,
        modifier = Modifier.semantics(mergeDescendants = false) { UiStateLambda(4)(this) },
        onClickItem = remember(privacy) { BannerWrapper(privacy, 3) }
    )
}
