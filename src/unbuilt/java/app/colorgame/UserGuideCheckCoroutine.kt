package app.colorgame

import android.os.Bundle
import ads.adapter.base.Analytics
import app.config.RegistryCache
import app.config.RemoteConfigManager
import app.guide.EnumUtils
import coroutine.jobs.CoroutineRunner
import ui.events.UiEffect
import ValneLix.SemanticsUiStateLambda

suspend fun ColorPaintViewModel.checkUserGuide() {
    // The guide is only offered before any region was colored; the remote flag is resolved once and cached.
    val canShow =
        ColorGameStats.getRegionTotalCount() == 0 &&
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
                            Analytics.AnalyticsFacade.logEvent(
                                "user_guide_enable",
                                Bundle().apply { putBoolean("enable", enabled) },
                                Analytics.EventSource.ActivityLifecycle
                            )
                        }

                        // A missing remote value counts as enabled.
                        EnumUtils.userGuideValue = enabled != false
                    } else {
                        EnumUtils.userGuideValue = false
                    }
                    // The checked flag is set even when the result is false, so later calls reuse
                    // the cached answer.
                    EnumUtils.userGuideChecked = true
                    EnumUtils.userGuideValue
                })

    // Set before the wait, so closePending stays true while the guide may still appear.
    closePending = canShow
    if (!canShow) return

    CoroutineRunner.delay(3000)

    // hintInfo is read after the wait. Without it the guide is not shown. With it, closePending is
    // cleared, the guide effect is emitted, and the state moves to ColorFilling.
    if (uiStateFlow.value.hintInfo == null) {
        updateUiState(
            SemanticsUiStateLambda(29)
        )
    } else {
        closePending = false
        emitUiState(
            UiEffect.ShowUserGuide
        )
        updateUiState(
            UiStateReducer(0)
        )
    }
}
