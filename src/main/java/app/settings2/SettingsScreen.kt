/*
 * Renders the settings page: a full-size box draws the main background, then a top bar above a
 * scrolling column of three card sections (backup, general settings, legal links) and a tappable
 * app version line. UI state comes from the view model's flow and is read again on each
 * recomposition, and user changes go back through viewModel.handleIntent. Two remembered booleans
 * link the content to the two dialogs composed after the layout: one is handed to the settings
 * card section and drives the highlight dialog, and the other is handed to the version tap handler
 * and drives the debug confirm dialog.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melnelia.mandalacolor.R
import app.compose.clickable.noRippleClickable
import app.debug2.ConfirmDialog
import app.paint.ui.ImageBoxComposables.drawMainBackground
import app.paint.ui.TopBar
import app.settings.highlight.HighlightDialogs.HighlightDialog
import app.theme.AppTypography
import pelnoRia.ColorDetailScreen
import pelnoRia.MetricEvent
import privacy.consent.AppContextHolder.appContext
import app.settings.highlight.SettingsBackgroundCard

@Composable
fun SettingsScreen() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so every
    // recomposition and every section given it here share one view model.
    val viewModel: WinterSettingsViewModel = viewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops reading updates while it is in the background.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The cast throws ClassCastException if the flow ever emits a state that is not a
    // SettingsState.
    val state = uiState as SettingsState

    // remember keeps these flags across recompositions but not after the screen leaves the
    // composition, and both start closed.
    val isHighlightDialogOpen = remember { mutableStateOf(false) }
    val isDebugDialogOpen = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 绘制主背景层
        drawMainBackground()

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The top bar's back action pops the navigation back stack through ColorDetailScreen.
            TopBar(R.string.settings) { ColorDetailScreen.popBackStack() }

            // Only this inner column scrolls, so the top bar stays fixed while the cards and
            // version text move, and the horizontal padding applies to all of them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(R.dimen.settings_item_margin_horizontal)
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.height(dimensionResource(R.dimen.settings_item_margin_top)))

                SettingsBackgroundCard(Modifier) {
                    BackupSettingsContent(viewModel = viewModel)
                }

                Spacer(Modifier.height(dimensionResource(R.dimen.settings_item_padding)))

                SettingsBackgroundCard(Modifier) {
                    SettingsScreenContent(viewModel, state, isHighlightDialogOpen)
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.settings_item_padding)))

                SettingsBackgroundCard(Modifier) {
                    SettingsLegalLinks()
                }

                // 版本号
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.settings_item_version_margin_top)))

                // 读取默认字号的像素值，读取失败时为 0
                val defaultTextSize = R.dimen.default_text_size
                val dimensionPixelSize = if (defaultTextSize != 0) {
                    try {
                        // getDimensionPixelSize rounds to whole pixels. For example, 42 px at
                        // density 2.0 and font scale 1.0 becomes 21 sp in the text style below,
                        // while 0 gives a 0 sp font.
                        appContext.resources.getDimensionPixelSize(defaultTextSize)
                    } catch (e: Throwable) {
                        // Catching Throwable also covers Resources.NotFoundException when the id
                        // has no value for the current configuration.
                        0
                    }
                } else {
                    0
                }

                // 版本号
                Text(
                    text = state.appVersion,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { }
                        .align(Alignment.CenterHorizontally)
                        .noRippleClickable {
                            // The 50th tap (each within 3 s of the last) opens the debug confirm dialog.
                            SettingsActionFunction<Unit>(isDebugDialogOpen, 0)()
                        },
                    style = TextStyle(
                        color = Color(0xFFAAAAAA),
                        fontSize = with(LocalDensity.current) { dimensionPixelSize.toSp() },
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.rubikFontFamily
                    )
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.settings_item_version_margin_bottom)))
            }
        }
    }

    // The dialog reads the current shadowType from state, and its callback hands the chosen value
    // to the view model as a ShadowTypeChange intent.
    HighlightDialog(state.shadowType, isHighlightDialogOpen) {
        viewModel.handleIntent(ShadowTypeChange(it))
    }

    // Confirming navigates to the DEBUG route of MetricEvent, and the second lambda is empty, so
    // dismissing triggers no navigation.
    ConfirmDialog(isDebugDialogOpen, { ColorDetailScreen.navigate(MetricEvent.DEBUG.route) }, { })
}
