/*
 * Marks the app as loading, updates a cached palette for paintId with the source's color type and
 * hands it to a main-dispatcher step, then adds elapsed time to the session total. All state is
 * shared through AppLaunchState, with timestamps bracketing the call.
 */
package app.colorgame

import coroutine.TaskScope
import coroutine.runInContext
import dispatch.MainDispatcher
import app.color.model.ColorFileCache
import session.AppLaunchState

class ColorSessionTrackingLambda(val paintId: String,
                                 val colorSource: ColorSource) : suspend (TaskScope) -> Any? {

    /**
     * If a step throws, isLoading stays true and loadEndTime is not written.
     */
    override suspend operator fun invoke(scope: TaskScope): Any? {
        AppLaunchState.isLoading = true
        AppLaunchState.loadStartTime = System.currentTimeMillis()
        val resultHolder = kotlin.jvm.internal.I1ilLlllLLLL_2(0)
        val paletteManager = ColorFileCache.findPalette(paintId)
        // With no cached palette, nothing runs on main and the holder's initial value is returned.
        if (paletteManager != null) {
            // The color type is set before the main-dispatcher step is started.
            paletteManager.updateColorType(colorSource.colorData.colorBean.colorType)
            runInContext(MainDispatcher.instance, PaletteResultLambda(resultHolder, paletteManager, null))
        }

        // 累计会话时长
        if (AppLaunchState.isSessionActive && AppLaunchState.sessionStartTime != 0L) {
            val duration = AppLaunchState.sessionDuration
            val now = System.currentTimeMillis()
            // Elapsed time is clamped at zero, so a clock moving backwards adds nothing: start
            // 1000, now 900 adds 0. Resetting sessionStartTime to now keeps the next call from
            // counting the same span again.
            AppLaunchState.sessionDuration =
                (now - AppLaunchState.sessionStartTime).coerceAtLeast(0L) + duration
            AppLaunchState.sessionStartTime = now
        }
        AppLaunchState.isLoading = false
        AppLaunchState.loadEndTime = System.currentTimeMillis()
        return resultHolder.iIlIi1LIli
    }
}
