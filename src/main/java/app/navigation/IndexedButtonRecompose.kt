package app.navigation

import android.app.Activity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.bean.CategoryBean
import home.CategoryJump
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
/* Imports of the cases kept in comments below: their types (capture,
   download view models, stored settings, moloco VAST items) exist nowhere in the tree.
*/
import android.content.Context
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
/*
import androidx.datastore.preferences.core.Preferences
import asset.AssetDownloadViewModel
import app.viewmodel.LoadState
*/
import capture.CaptureRenderer
import capture.CaptureRequest
/*
import category.CategoryUiState
*/
import com.melnelia.color.view.ColorView
/*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.I1IIilIii1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.I1iIIilLII1ii_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.II1LlI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IILiiIiLIi1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ILIi1L11I1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.Iililli1lI_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IiLlLiL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.IiiiiI1li_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.Il1iIlL1L_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.i1i1I11iii1
import download.DownloadError
import color.flow.DownloadProgress
import download.DownloadState
import download.DownloadSuccess
*/
import export.ExportAborted
import export.ExportCancelled
import export.ExportError
import export.ExportFailed
import export.ExportFinished
import export.ExportResult
import export.ExportStarted
import export.ImageSaved
import export.VideoSaved
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
/*
import pack.PackDownloadViewModel
import pack.PackEvent
import progress.DownloadProgressBus
*/
import com.melnelia.mandalacolor.R
/*
import resource.ResourceDownloadViewModel
import resource.ResourceEvent
import settings.SettingsKeys
import settings.StoredSetting
import stats.DownloadStats
import template.TemplateDownloadViewModel
import template.TemplateEvent
*/
import tips.TipToast

// Flow collector whose behaviour is selected by caseIndex; captured1 and captured2 hold the per-case state.
@Suppress("UNCHECKED_CAST")
class IndexedButtonRecompose(val caseIndex: Int, val captured1: Any?, val captured2: Any?) :
    FlowCollector<Any?> {

    suspend fun scrollToCategory(categoryUid: String?) {
        if (categoryUid != null) {
            // The categories are read from the state as it stands when the uid arrives. No match
            // gives -1 and leaves the pager alone.
            val categories = (captured1 as MutableState<MainUiState>).value.categoryList
            val index = categories.indexOfFirst { category -> (category as CategoryBean).categoryUid == categoryUid }
            if (index != -1) {
                val pagerState = captured2 as PagerState
                // Pages are scrolled to only when the match lies below the pager's reported page
                // count. Otherwise the pager stays put, but the pending uid is still cleared.
                if (index < pagerState.pageCount) {
                    pagerState.animateScrollToPage(index)
                }
            }
            // The pending jump is consumed whether or not the pager moved.
            CategoryJump.pendingCategoryUid.value = null
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val intent = value as NavigateRequest
                // Intents that arrive while the activity is finishing or destroyed are dropped. A
                // null activity does not block navigation.
                val activity = captured1 as Activity?
                if (activity != null && activity.isFinishing || activity != null && activity.isDestroyed) {
                    return
                }
                val controller: NavController = captured2 as NavHostController
                try {
                    when (intent) {
                        is BackRoute -> {
                            val route = intent.route
                            if (route != null) {
                                // The third argument is saveState. False discards the state of the
                                // popped entries, so it cannot be restored later.
                                controller.popBackStack(route, intent.inclusive, false)
                            } else if (intent.holdRoot) {
                                // With requirePrevious set, nothing is popped when the current
                                // entry has nothing beneath it.
                                if (controller.previousBackStackEntry != null) {
                                    controller.popBackStack()
                                }
                            } else {
                                controller.popBackStack()
                            }
                        }
                        is PopToNavigation -> controller.navigate(intent.route, NavigateOptions(0, intent, controller))
                    }
                } catch (e: Throwable) {
                    // Navigation failures are ignored.
                }
            }
/* Case 1 needs types that exist nowhere in the tree (see the imports above).
            1 -> {
                // Preferences return null for a key never written, so StoredSetting then receives
                // null.
                val preferences = value as Preferences
                (captured1 as FlowCollector<Any?>).emit(StoredSetting(preferences[SettingsKeys.SAVED_VALUE]))
            }
*/
            2 -> {
                val result = value as ExportResult
                val colorView = captured1 as ColorView
                when (result) {
                    ExportStarted -> colorView.onExportStarted()
                    ExportFinished -> colorView.onExportFinished()
                    else -> {
                        // isSharing is called at each result, so every toast reflects the mode at
                        // that moment rather than when collection began.
                        val isSharing = captured2 as () -> Boolean
                        when (result) {
                            // Cancel and abort show the same tip. Failed and error below also
                            // share one message per mode.
                            ExportCancelled, ExportAborted -> {
                                if (isSharing()) {
                                    TipToast.show(R.string.share_cancel_tips)
                                } else {
                                    TipToast.show(R.string.save_cancel_tips)
                                }
                            }
                            ExportFailed -> {
                                if (isSharing()) {
                                    TipToast.show(R.string.share_fail_tips)
                                } else {
                                    TipToast.show(R.string.video_save_fail)
                                }
                            }
                            // Success toasts appear only when saving. A successful share shows
                            // nothing.
                            ImageSaved -> {
                                if (!isSharing()) {
                                    TipToast.show(R.string.image_save_success)
                                }
                            }
                            ExportError -> {
                                if (isSharing()) {
                                    TipToast.show(R.string.share_fail_tips)
                                } else {
                                    TipToast.show(R.string.video_save_fail)
                                }
                            }
                            VideoSaved -> {
                                if (!isSharing()) {
                                    TipToast.show(R.string.video_save_success)
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
/* Case 3: download types missing.
            3 -> handleDownloadState(value as DownloadState)
*/
            4 -> {
                // Remembers an exception raised downstream before passing it on.
                try {
                    (captured1 as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (captured2 as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrown so the upstream still fails after the exception has been recorded.
                    throw e
                }
            }
            // The side effect finishes before the value is forwarded. If it throws, the value is
            // never emitted downstream.
            5 -> {
                (captured2 as suspend (Any?) -> Any?)(value)
                (captured1 as FlowCollector<Any?>).emit(value)
            }
            // Any numeric type is accepted; it is truncated to Int.
            6 -> startOnFirstSubscriber((value as Number).toInt())
/* Cases 7-8: moloco VAST items and download types missing.
            7 -> {
                val item = value as Il1iIlL1L_2?
                val isLast = (captured2 as IILiiIiLIi1i_2).iIlIi1LIli.II1LlIll1lL() == item
                val mapped = when (item) {
                    is I1iIIilLII1ii_2 -> ILIi1L11I1l_2(item.i1lLLiILI, isLast)
                    is II1LlI1i_2 -> Iililli1lI_2(item.i1lLLiILI, isLast)
                    is I1IIilIii1l_2 -> IiiiiI1li_2(item.i1lLLiILI, isLast)
                    is i1i1I11iii1 -> IiLlLiL_2(item.i1lLLiILI, isLast)
                    // This when has no else branch, so a new subtype of the item type needs its
                    // own branch here or the code stops compiling.
                    null -> null
                }
                (captured1 as FlowCollector<Any?>).emit(mapped)
            }
            8 -> handleDownloadState(value as DownloadState)
*/
            9 -> captureBitmap(value as CaptureRequest)
            10 -> scrollToCategory(value as String?)
/* Case 11 and the download fallback: download types missing.
            // Index 11 and every index not listed, including negative ones, go to
            // handleDownloadState. There, anything other than 3, 8 and 11 takes the asset branch.
            11 -> handleDownloadState(value as DownloadState)
            else -> handleDownloadState(value as DownloadState)
*/
        }
    }

/* handleDownloadState: download view models missing.
    // On success the downloaded file is unpacked and then parsed, both off the main thread.
    suspend fun handleDownloadState(state: DownloadState) {
        when (caseIndex) {
            3 -> {
                val viewModel = captured1 as ResourceDownloadViewModel
                when (state) {
                    is DownloadError -> {
                        viewModel.sendEvent(ResourceEvent(12))
                        viewModel.loadState = LoadState.Failed
                    }
                    is DownloadSuccess -> {
                        val url = captured2 as String?
                        val unzipped = withContext(Dispatchers.IO) { ResourceDownloadViewModel.unzip(url) }
                        if (!unzipped) {
                            viewModel.sendEvent(ResourceEvent(14))
                            viewModel.loadState = LoadState.Failed
                            return
                        }
                        // A null downloadTarget is treated as a parse failure, although the
                        // archive has already been unpacked by then.
                        val parsed = if (viewModel.downloadTarget == null) {
                            false
                        } else {
                            withContext(Dispatchers.IO) { viewModel.parse(url) }
                        }
                        if (parsed) {
                            ResourceDownloadViewModel.onParsed(viewModel)
                        } else {
                            viewModel.sendEvent(ResourceEvent(13))
                            viewModel.loadState = LoadState.Failed
                        }
                    }
                    is DownloadProgress -> DownloadProgressBus.post(state.progress)
                }
            }
            8 -> {
                val viewModel = captured1 as TemplateDownloadViewModel
                when (state) {
                    is DownloadError -> {
                        viewModel.sendEvent(TemplateEvent(9))
                        // String concatenation turns a null message into the literal text null in
                        // the report.
                        DownloadStats.reportError(viewModel.templateId, "download error:" + state.error.message)
                        viewModel.loadState = LoadState.Failed
                    }
                    is DownloadSuccess -> {
                        // Accumulates transfer time across attempts. For example, start 1000, now
                        // 4500 and a previous total of 2000 give 2000 + 3500 = 5500. The
                        // difference is clamped at zero so a clock step backwards never reduces
                        // the total.
                        if (DownloadStats.timing && DownloadStats.downloadStartTime != 0L) {
                            val previous = DownloadStats.downloadDuration
                            DownloadStats.downloadDuration =
                                (System.currentTimeMillis() - DownloadStats.downloadStartTime).coerceAtLeast(0L) + previous
                        }
                        // Downloading and the end time are set before unzipping, so they mark the
                        // end of the transfer, not of unpacking or parsing.
                        DownloadStats.downloading = false
                        DownloadStats.downloadEndTime = System.currentTimeMillis()
                        val url = captured2 as String?
                        val unzipped = withContext(Dispatchers.IO) { TemplateDownloadViewModel.unzip(url) }
                        if (!unzipped) {
                            viewModel.sendEvent(TemplateEvent(11))
                            // Unzip and parse failures report the same text here. Only the event
                            // numbers sent to the view model tell them apart.
                            DownloadStats.reportError(viewModel.templateId, "parse data error")
                            viewModel.loadState = LoadState.Failed
                            return
                        }
                        val parsed = withContext(Dispatchers.IO) { viewModel.parse(url) }
                        if (parsed) {
                            viewModel.finishLoading(false)
                        } else {
                            viewModel.sendEvent(TemplateEvent(10))
                            DownloadStats.reportError(viewModel.templateId, "parse data error")
                            viewModel.loadState = LoadState.Failed
                        }
                    }
                    is DownloadProgress -> DownloadProgressBus.post(state.progress)
                }
            }
            11 -> {
                val viewModel = captured1 as PackDownloadViewModel
                when (state) {
                    is DownloadError -> {
                        viewModel.sendEvent(PackEvent(2))
                        viewModel.loadState = LoadState.Failed
                    }
                    is DownloadSuccess -> {
                        val url = captured2 as String?
                        val unzipped = withContext(Dispatchers.IO) { PackDownloadViewModel.unzip(url) }
                        if (!unzipped) {
                            viewModel.sendEvent(PackEvent(4))
                            viewModel.loadState = LoadState.Failed
                            return
                        }
                        val parsed = withContext(Dispatchers.IO) { viewModel.parse(url) }
                        if (parsed) {
                            viewModel.finishLoading()
                        } else {
                            viewModel.sendEvent(PackEvent(3))
                            viewModel.loadState = LoadState.Failed
                        }
                    }
                    is DownloadProgress -> DownloadProgressBus.post(state.progress)
                }
            }
            else -> {
                val viewModel = captured1 as AssetDownloadViewModel
                when (state) {
                    is DownloadError -> {
                        viewModel.sendEvent(PackEvent(20))
                        viewModel.loadState = LoadState.Failed
                    }
                    is DownloadSuccess -> {
                        val url = captured2 as String?
                        val unzipped = withContext(Dispatchers.IO) { AssetDownloadViewModel.unzip(url) }
                        if (!unzipped) {
                            viewModel.sendEvent(PackEvent(22))
                            viewModel.loadState = LoadState.Failed
                            return
                        }
                        // As with resources, a null downloadTarget skips parsing and ends in the
                        // parse-failure event after the archive was unpacked.
                        val parsed = if (viewModel.downloadTarget == null) {
                            false
                        } else {
                            withContext(Dispatchers.IO) { viewModel.parse(url) }
                        }
                        if (parsed) {
                            viewModel.finishLoading()
                        } else {
                            viewModel.sendEvent(PackEvent(21))
                            viewModel.loadState = LoadState.Failed
                        }
                    }
                    is DownloadProgress -> DownloadProgressBus.post(state.progress)
                }
            }
        }
    }

*/
    // Sends START once, as soon as the first subscriber appears.
    suspend fun startOnFirstSubscriber(count: Int) {
        // A count of zero or less never starts anything, and later counts after the first start
        // are ignored.
        if (count <= 0) {
            return
        }
        val started = captured1 as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before emitting, so START is sent at most once per flag even if the emit
        // below throws.
        started.element = true
        (captured2 as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    suspend fun captureBitmap(request: CaptureRequest) {
        val result = request.result
        try {
            // Rendering runs on Dispatchers.Default. The view and context are passed straight
            // through to the renderer.
            val bitmap = withContext(Dispatchers.Default) {
                CaptureRenderer.render(captured1 as ComposeView, captured2 as Context, request)
            }
            result.complete(bitmap.asImageBitmap())
        } catch (e: Throwable) {
            // Every throwable, cancellation included, completes the result exceptionally instead
            // of propagating, so a caller awaiting it never hangs.
            result.completeExceptionally(e)
        }
    }
}

/** The same collector under the name its callers (PagerSelectionEffect, ColorViewCollector) use. */
typealias ActionCollector = IndexedButtonRecompose
