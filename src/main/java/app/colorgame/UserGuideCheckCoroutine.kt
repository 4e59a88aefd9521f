/*
 * Suspending check that decides whether to show the first-run guide, using the region count and a
 * remote flag resolved once per process. When allowed, it waits three seconds and then either
 * applies SemanticsUiStateLambda(29) if no hint info is loaded, or emits HighlightEvent and
 * switches the interaction state to color filling.
 */
package app.colorgame

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.config.RegistryCache
import app.config.RemoteConfigManager
import app.guide.EnumUtils
import kotlinx.coroutines.delay
import ui.events.HighlightEvent
import ValneLix.SemanticsUiStateLambda

suspend fun ColorPaintViewModel.checkUserGuide() {
    // The guide is only offered before any region was colored; the remote flag is resolved once and cached.
    val canShow =
        ColorGameStats.regionTotalCount == 0 &&
                (if (EnumUtils.userGuideChecked) {
                    EnumUtils.userGuideValue
                } else {
                    if (RemoteConfigManager.userGuideEnable) {
                        val enabled =
                            if (RegistryCache.getLazyHolder().contains("user_guide_enable")) {
                                RegistryCache.getLazyHolder()
                                    .getBoolean("user_guide_enable", false)
                            } else {
                                null
                            }

                        if (enabled != null) {
                            AnalyticsFacade.logEvent(
                                "user_guide_enable",
                                Bundle().apply { putBoolean("enable", enabled) },
                                AnalyticsSource.ActivityLifecycle
                            )
                        }

                        // A missing remote value counts as enabled.
                        EnumUtils.userGuideValue = enabled != false
                    } else {
                        EnumUtils.userGuideValue = false
                    }
                    EnumUtils.userGuideChecked = true
                    EnumUtils.userGuideValue
                })

    // Set before the delay, so the pending flag reflects eligibility while waiting.
    showTipsCheckPending = canShow
    if (!canShow) return

    // If the coroutine is cancelled during this wait, none of the UI updates below run.
    delay(3000)

    // The state is read after the delay, so hintInfo reflects what loaded in the meantime.
    if ((uiStateFlow.value as ui.events.UiState).hintInfo == null) {
        updateUiState(
            SemanticsUiStateLambda(29)
        )
    } else {
        showTipsCheckPending = false
        emitUiState(
            HighlightEvent
        )
        // Case 0 sets the interaction state to ColorFilling.
        updateUiState(
            UiStateReducer(0)
        )
    }
}
