/*
 * Turns a deep link's action and its "id" query parameter into a selected color and a navigation
 * event. For the "color" action it takes the color from colorCache, or fetches it from
 * ColorRepository on an IO coroutine and caches it. On success it switches to Main, emits
 * ConstraintSetDsl.COLORING on deepLinkChannel, logs an "app_deep_link" analytics event and clears
 * the stored action and value. The pending flag makes links that arrive while one is still
 * resolving get dropped, until that one succeeds or fails.
 */
package app.deeplink

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.api.repo.ColorRepository
import app.api.repo.Success
import app.navigation.RouteTemplate as Screen
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.bean.ColorBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pelnoRia.ConstraintSetDsl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

object DeepLinkHandler {
    // 当前选中的颜色信息，供系统DeepLink导航使用
    var selectedColor: ColorBean? = null

    // DeepLink操作来源，用于埋点上报
    var deepLinkAction: String? = null
    /**
     * Holds the URI's "id" query parameter; it and deepLinkAction are reset to null only after a
     * successful navigation.
     */
    var deepLinkValue: String? = null

    /**
     * Set to true on the caller's thread and cleared on Main, so it is volatile to keep both
     * threads seeing the latest value.
     */
    @Volatile
    var pending = false

    // DeepLink事件流，用于系统DeepLink通知导航
    val deepLinkChannel = MutableSharedFlow<Screen>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Keyed by paintId; a hit skips the repository call, and writes happen under its own lock
     * together with selectedColor.
     */
    val colorCache = SnapshotStateMap<String, ColorBean>()

    val deepLinkSource = ColorSourceData("deeplink")

    fun handleDeepLink(uri: Uri, s: String?) {
        deepLinkAction = s
        deepLinkValue = uri.getQueryParameter("id")
        // Both the action and the id must be present, and no other link may be resolving;
        // otherwise the call does nothing beyond storing the two fields.
        if (deepLinkAction != null && deepLinkValue != null && !pending) {
            pending = true
            val act = deepLinkAction
            val value = deepLinkValue
            if (act != null && value != null) {
                when (act) {
                    "color" -> {
                        GlobalScope.launch(Dispatchers.IO) {
                            if (colorCache.containsKey(value)) {
                                synchronized(colorCache) {
                                    selectedColor = colorCache[value]
                                }
                            } else {
                                // Any result other than Success clears pending on Main and
                                // returns, so no route is emitted and the action and value fields
                                // keep their values.
                                when (val result = ColorRepository.fetchColor(value)) {
                                    is Success -> {
                                        val color = result.data as ColorBean
                                        synchronized(colorCache) {
                                            // Stored under the bean's paintId, not the requested
                                            // id, so a link for id "7" becomes a cache hit later
                                            // only if the fetched bean's paintId is also "7".
                                            colorCache[color.paintId] = color
                                            selectedColor = color
                                        }
                                    }

                                    else -> {
                                        withContext(Dispatchers.Main) { pending = false }
                                        return@launch
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                // With replay 1 and DROP_OLDEST, tryEmit cannot fail here, and a
                                // collector that subscribes later still receives this route.
                                deepLinkChannel.tryEmit(ConstraintSetDsl.COLORING)
                                // Cleared only after the route is emitted, so a second link cannot
                                // start while this one is still emitting.
                                pending = false
                                if (act != null && value != null) {
                                    val detailValue = value
                                    val bundle = Bundle().apply {
                                        putString("type", "deeplink")
                                        putString("action", act)
                                        putString("detail", detailValue)
                                    }
                                    AnalyticsFacade.logEvent(
                                        "app_deep_link", bundle,
                                        AnalyticsSource.ActivityLifecycle
                                    )
                                }
                                deepLinkAction = null
                                deepLinkValue = null
                            }
                        }
                    }

                    "activity" -> {
                        //  todo:activity
                        pending = false
                    }

                    else -> {
                        pending = false
                    }
                }
            }
        }
    }
}
