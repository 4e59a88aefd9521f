/*
 * Supplies the composable bodies that navigation destinations render, each typed to run inside an
 * AnimatedContentScope with its NavBackStackEntry. Most simply call one screen composable, while
 * the two detail routes read the detail, source and selection held on ColorDetailScreen. When a
 * held value is null they take it from ColorDetailScreen.detailState and store it back, so later
 * recompositions read the stored value first. Only the web page route reads arguments from the
 * back stack entry.
 */
package pelnoRia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.colorgame.ColorDetailScreen as ColorDetailContent
import app.debug2.DebugSettingsScreen
import app.debug2.SettingsContent
import app.colordetail3.DetailContent
import app.premium.model.PremiumScreenHost.PremiumScreen
import app.settings2.SettingsScreen
import app.ui.bottomnav.ConstraintLayoutContent
import app.webview.ShowHeader

object ScreenLambda {

    // Route content for composableNoAnim
    val noAnimScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The home shell; the splash is drawn over the whole nav host by ComposeScreenLambda.
        ConstraintLayoutContent()
    }

    // The route contents below are used with composableDefault
    val detailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        var detail = ColorDetailScreen.currentColorDetail
        if (detail == null) {
            // Falls back to detailState when no detail is held; a null detailState leaves detail
            // null, and that null is stored back, so the next call falls back again.
            detail = ColorDetailScreen.detailState?.colorDetail
            ColorDetailScreen.currentColorDetail = detail
        }
        var source = ColorDetailScreen.currentColorSource
        if (source == null) {
            val state = ColorDetailScreen.detailState
            source = state?.sourceData
            ColorDetailScreen.currentColorSource = source
        }

        ColorDetailContent(detail, source)
    }

    val flaggedDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        var detail = ColorDetailScreen.currentColorDetail
        if (detail == null) {
            val state = ColorDetailScreen.detailState
            detail = state?.colorDetail
            ColorDetailScreen.currentColorDetail = detail
        }
        var source = ColorDetailScreen.currentColorSource
        if (source == null) {
            val state = ColorDetailScreen.detailState
            source = state?.sourceData
            ColorDetailScreen.currentColorSource = source
        }
        var selected = ColorDetailScreen.isFinished
        if (selected == null) {
            // Same fallback for the selection flag; if both isFinished and detailState are null,
            // selected stays null and DetailContent below receives false.
            val state = ColorDetailScreen.detailState
            selected = state?.selected
            ColorDetailScreen.isFinished = selected
        }

        DetailContent(
            detail,
            source,
            selected ?: false
        )
    }

    val navHostScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsScreen()
    }

    val aboutScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PremiumScreen()
    }

    /**
     * Title and url come from the entry's string arguments and are passed to ShowHeader even when
     * either is null or empty.
     */
    val webPageScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val title = entry.arguments?.getString("title")
        val url = entry.arguments?.getString("url")

        if (!title.isNullOrEmpty() && !url.isNullOrEmpty()) {
        }

        ShowHeader(title = title, url = url)
    }

    val sideScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DebugSettingsScreen()
    }

    val defaultScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsContent()
    }
}
