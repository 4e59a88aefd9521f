/*
 * Drives a share-or-save screen for a finished coloured picture: handleIntent receives the
 * screen's actions, keeps the current colorDetail and sourceData, logs analytics and starts
 * coroutines that save or share images and videos. Video actions need the picture package loaded
 * into effectChannel. When it is missing, the request is parked in pendingAction and
 * loadColorPackage(true) downloads, unpacks and loads the package, after which handleLoadSuccess
 * runs the parked action. loadJob keeps the latest image job so ResetAction and CloseRequest can
 * cancel it, and loadState stops overlapping loads. LoadData has to arrive first, because most
 * other actions do nothing while colorDetail is null.
 */
package app.colordetail2

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.palette.graphics.Palette
import ads.interstitial.NavigationLambdas
import ads.adapter.base.AnalyticsFacade
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.color.model.PaletteManager
import app.sharing.EventTracker
import app.download.ZipDownloader
import app.replay.ReplayListener
import app.image.ImageSaver
import androidx.compose.ui.graphics.asAndroidBitmap
import app.sharing.LoadingMode
import app.sharing.ClearImageAction
import app.sharing.ClearVideoAction
import app.sharing.CloseRequest
import app.sharing.EmptyState
import app.sharing.LoadData
import app.sharing.NoBitmapState
import app.sharing.PauseEffect
import app.sharing.PlayClick
import app.sharing.PlayEffect
import app.sharing.RemoveWatermarkClick
import app.sharing.ResetAction
import app.sharing.DetailStatus
import app.sharing.SaveImageBitmap
import app.sharing.SaveImageRequest
import app.sharing.SaveVideoRequest
import app.sharing.ShareImageBitmap
import app.sharing.ShareImageRequest
import app.sharing.ShareOrSaveUiState
import app.sharing.ShareVideoRequest
import app.sharing.StartEffect
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import selnoVio.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import video.recording.VideoRecorder
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

class ColorDetailViewModel : BaseViewModel() {

    /**
     * Holds the loaded package data: isPurchased checks it with hasDetailFor, handleLoadSuccess
     * reads its detail count, and LoadData and CloseRequest reset it.
     */
    val effectChannel = PaletteManager()

    /**
     * Only the most recent image save or share job is kept; starting another one replaces this
     * reference without cancelling the earlier job.
     */
    private var loadJob: Job? = null

    var sourceData: ColorSourceData? = null

    var colorDetail: ColorDetail? = null

    /**
     * Volatile because handleIntent writes it while handleLoadSuccess reads it from a coroutine
     * started by launchInScope.
     */
    @Volatile
    private var pendingAction: AdValueConverter = AdValueConverter.None

    override fun initialState(): UiState = ShareOrSaveUiState()

    companion object {
        // After a finished share or save, both button states return to idle one second later.
        fun startCollection(viewModel: ColorDetailViewModel) {
            viewModel.launchInScope(block = DelayedStateUpdate(viewModel)::invoke)
        }
    }

    /**
     * The else branch throws for any EventTracker subtype not listed here, so each new action type
     * needs its own branch.
     */
    fun handleIntent(action: EventTracker) {
        when (action) {
            is LoadData -> {
                // Clears what the previous picture left behind, so a stale Loading state cannot
                // make loadColorPackage return early and an old deferred video action cannot run
                // for the new picture.
                effectChannel.reset()
                loadState = LoadState.Idle
                pendingAction = AdValueConverter.None

                colorDetail = action.detail
                sourceData = action.source


                updateUiState(StateHandler(this, 1))
                // false loads only from the local cache: an incomplete cache fails at once and
                // nothing is downloaded.
                loadColorPackage(false)
                val color = colorDetail
                if (color != null) {
                    // When a preview file exists, its dominant swatch is sent to StateHandler
                    // asynchronously and may be null. Any failure while decoding or building the
                    // palette is caught and ignored, so the picture then gets no extracted colour.
                    val previewPath = ColorFileCache.getCapPath(color.paintId)

                    if (previewPath != null) {
                        val callback = StateHandler(this, 3)
                        try {
                            val bitmap = BitmapFactory.decodeFile(previewPath, null)
                            Palette.Builder(bitmap).generate { callback(it?.dominantSwatch) }
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            PlayClick -> {
                val color = colorDetail ?: return
                // With the package loaded, the click toggles playback: a Play button emits
                // PlayEffect and any other state emits PauseEffect. Without it, the click only
                // starts a forced load and sets no pendingAction, so playback does not begin by
                // itself when the load finishes.
                if (isPurchased(color.paintId)) {
                    if ((uiStateFlow.value as ShareOrSaveUiState).buttonState == ButtonState.Play) {
                        emitUiState(PlayEffect)
                    } else {
                        emitUiState(PauseEffect)
                    }
                } else {
                    loadColorPackage(true)
                }
            }

            RemoveWatermarkClick -> {
                if (colorDetail != null) {
                    updateUiState(NavigationLambdas(26))
                    // The entity is changed in place and then persisted, so the cleared watermark
                    // flag stays for later visits.
                    val entity = colorDetail!!.colorAttribute
                    entity.waterMark = false
                    ColorRepository.saveEntity(entity)
                }
            }

            is SaveImageRequest -> {
                val index = action.photoFrame
                updateUiState(NavigationLambdas(24))

                val color = colorDetail
                val source = sourceData
                // photoFrame is zero-based but the analytics value is one-based; index 0 is logged
                // as photo_frame 1.
                val frameNumber = index + 1
                if (color != null && source != null) {
                    val params = Bundle()
                    params.putString("id", color.paintId)
                    params.putString("cause_analysis", source.source)
                    params.putString("save", "1")
                    params.putString("type", "image")
                    params.putInt("photo_frame", frameNumber)

                    AnalyticsFacade.logEvent("picture_completion_download", params)
                }

                // Only index 0 starts SavePaintCoroutine here; other indexes only log the event
                // and update state.
                if (index == 0 && colorDetail != null) {
                    loadJob = launchInScope(block = SavePaintCoroutine(this)::invoke)
                }
            }

            SaveVideoRequest -> {
                if (colorDetail != null) {
                    updateUiState(NavigationLambdas(27))

                    val color = colorDetail
                    val source = sourceData
                    if (color != null && source != null) {
                        val params = Bundle()
                        params.putString("id", color.paintId)
                        params.putString("cause_analysis", source.source)
                        params.putString("save", "1")
                        params.putString("type", "video")
                        params.putInt("photo_frame", 1)

                        AnalyticsFacade.logEvent("picture_completion_download", params)
                    }

                    // Without a loaded package, the video save is recorded in pendingAction and
                    // handleLoadSuccess launches WallpaperSizeCollector once the forced load
                    // succeeds.
                    if (isPurchased(colorDetail!!.paintId)) {
                        if (colorDetail != null) {
                            launchInScope(Dispatchers.IO) { WallpaperSizeCollector(this).collect() }
                        }
                    } else {
                        pendingAction = AdValueConverter.SaveVideo
                        loadColorPackage(true)
                    }
                }
            }

            is ShareImageRequest -> {
                val index = action.photoFrame
                updateUiState(NavigationLambdas(21))

                val color = colorDetail
                val source = sourceData
                val frameNumber = index + 1
                if (color != null && source != null) {
                    val params = Bundle()
                    params.putString("id", color.paintId)
                    params.putString("cause_analysis", source.source)
                    params.putString("type", "image")
                    params.putInt("photo_frame", frameNumber)

                    AnalyticsFacade.logEvent("picture_completion_share", params)
                }

                // As with saving, only frame index 0 starts a coroutine from this branch.
                if (index == 0 && colorDetail != null) {
                    loadJob = launchInScope(block = PaintPreviewCoroutine(this)::invoke)
                }
            }

            is ShareVideoRequest -> {
                if (colorDetail != null) {
                    updateUiState(NavigationLambdas(25))

                    val color = colorDetail
                    val source = sourceData
                    if (color != null && source != null) {
                        val params = Bundle()
                        params.putString("id", color.paintId)
                        params.putString("cause_analysis", source.source)
                        params.putString("type", "video")
                        params.putInt("photo_frame", 1)

                        AnalyticsFacade.logEvent("picture_completion_share", params)
                    }

                    // Mirrors SaveVideoRequest: the share runs on IO at once when the package is
                    // loaded, otherwise it waits in pendingAction for the forced load.
                    if (isPurchased(colorDetail!!.paintId)) {
                        if (colorDetail != null) {
                            launchInScope(Dispatchers.IO) { WallpaperSizeSaver(this).save() }
                        }
                    } else {
                        pendingAction = AdValueConverter.ShareVideo
                        loadColorPackage(true)
                    }
                }
            }

            is SaveImageBitmap -> {
                val index = action.photoFrame
                val bitmap = action.bitmap

                // A save already in progress blocks a second one, so repeated taps while Saving
                // start no extra jobs.
                if ((uiStateFlow.value as ShareOrSaveUiState).imageSaveState != DetailStatus.Saving) {
                    loadJob = launchInScope(block = BitmapSaveAction(bitmap, this, index)::invoke)
                }
            }

            is ShareImageBitmap -> {
                val bitmap = action.bitmap

                if ((uiStateFlow.value as ShareOrSaveUiState).imageSaveState != DetailStatus.Saving) {
                    loadJob = launchInScope {
                        // Share counterpart of BitmapSaveAction: a temporary copy is written and
                        // handed to the share sheet.
                        delay(500)
                        // The bitmap is written on the IO dispatcher, and the result passed on is
                        // false when no uri comes back or when shareImage reports failure.
                        val uri = withContext(Dispatchers.IO) { ImageSaver.saveBitmapToGallery(bitmap.asAndroidBitmap(), false) }
                        StateHandler(this, 4)(uri != null && ImageSaver.shareImage(uri))
                    }
                }
            }

            EmptyState -> {
                // EmptyState and NoBitmapState both emit StartEffect and differ only in the value
                // passed to updateUiState.
                emitUiState(StartEffect)
                updateUiState(NavigationLambdas(22))
            }

            NoBitmapState -> {
                emitUiState(StartEffect)
                updateUiState(NavigationLambdas(23))
            }

            ResetAction -> {
                // Stop an active recording and release what it holds
                if (VideoRecorder.isRunning) {
                    VideoRecorder.isRunning = false
                    VideoRecorder.isRunning = false
                    VideoRecorder.session = null
                    VideoRecorder.videoEncoder?.stopAndRelease()
                    VideoRecorder.videoEncoder = null
                    VideoRecorder.muxerWrapper?.muxer?.stop()
                    VideoRecorder.muxerWrapper = null
                    VideoRecorder.completionCallback = null
                    // Removes the partially written output, so a cancelled recording leaves no
                    // file behind.
                    VideoRecorder.deleteOutputFile()
                }

                loadJob?.cancel(null)
                loadJob = null
                // Clearing the parked action means a load that finishes after the reset does not
                // start a video job.
                pendingAction = AdValueConverter.None

                // Only Finished save states are cleared; a save still in progress keeps its state.
                if ((uiStateFlow.value as ShareOrSaveUiState).imageSaveState == DetailStatus.Finished) {
                    emitUiState(ClearImageAction)
                }

                if ((uiStateFlow.value as ShareOrSaveUiState).videoSaveState == DetailStatus.Finished) {
                    emitUiState(ClearVideoAction)
                }

                emitUiState(PlayEffect)
                updateUiState(NavigationLambdas(20))
            }

            CloseRequest -> {
                try {
                    // Any error from cancelling the base job is ignored, so closing still goes on
                    // to cancel loadJob and reset the state.
                    currentJob?.cancel(null)
                    currentJob = null
                } catch (ignored: Throwable) {
                }
                loadJob?.cancel(null)
                loadJob = null

                effectChannel.reset()
                loadState = LoadState.Idle
                pendingAction = AdValueConverter.None

                // The whole UI state returns to the same default that initialState gives.
                val state = ShareOrSaveUiState()
                uiStateFlow.update { state }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    val colorCallback = ColorStateAction(this, 0)

    // When the replay on the first share page ends, its button goes back to Stop.
    val replayCallback = object : ReplayListener {
        override fun onReplayEnd() {
            updateUiState(StateReducer(10))
        }
    }

    /**
     * Returns when there is no detail or a load is already running. A forced request made during a
     * cache-only load is therefore dropped, but a pendingAction it set is still read by
     * handleLoadSuccess if that running load succeeds.
     */
    private fun loadColorPackage(force: Boolean) {
        colorDetail ?: return
        if (loadState == LoadState.Loading) return

        loadState = LoadState.Loading

        if (force) {
            updateUiState(NavigationLambdas(28))
        }

        val paintId = colorDetail!!.colorBean.paintId
        val zipUrl = colorDetail!!.colorBean.zipUrl

        // A blank id or a missing URL fails synchronously and launches no coroutine.
        if (zipUrl.isNullOrBlank() || paintId.isBlank()) {
            updateUiState(NavigationLambdas(29))
            loadState = LoadState.Failed
            return
        }

        launchInScope { checkSource(paintId, force, zipUrl) }
    }

    // Same steps as PaintViewModel.validateSuspend: an incomplete cache is downloaded (or fails at
    // once), a complete one is loaded into effectChannel.
    private suspend fun checkSource(paintId: String, force: Boolean, zipUrl: String) {
        // After a download, checkSource runs again with force false, so a cache that is still
        // incomplete fails instead of triggering another download.
        if (!ColorFileCache.isComplete(paintId)) {
            if (force) {
                fetchPaintData(paintId, zipUrl)
            } else {
                updateUiState(NavigationLambdas(29))
                loadState = LoadState.Failed
            }
            return
        }
        // load returns a nullable result; null counts as failure, just like false.
        if (ColorTypeLoader(paintId, this).load() == true) {
            handleLoadSuccess()
        } else {
            updateUiState(NavigationLambdas(29))
            loadState = LoadState.Failed
        }
    }

    /**
     * Hands an existing PaletteManager to effectChannel and returns whether assign accepted it.
     */
    fun prepareSession(session: PaletteManager): Boolean = effectChannel.assign(session)

    private suspend fun fetchPaintData(paintId: String, rawId: String) {
        val filePath = ColorFileCache.getZfilePath(paintId)

        // rawId is the zip URL, and the flow is collected with an empty body only to run the
        // download to its end before unpacking starts.
        ZipDownloader.download(rawId, filePath).collect { }
        withContext(Dispatchers.IO) { ColorFileCache.unpackZfile(paintId) }
        checkSource(paintId, false, rawId)
    }

    private fun handleLoadSuccess() {
        if (colorDetail == null) return

        updateUiState(StateHandler(this, 2))

        // Ordinals follow the enum order: 0 is None, 1 is ShareVideo (WallpaperSizeSaver) and 2 is
        // SaveVideo (WallpaperSizeCollector), so reordering the enum changes which job runs.
        // pendingAction is not cleared here; LoadData, ResetAction and CloseRequest reset it.
        when (pendingAction.ordinal) {
            0 -> {
            }

            1 -> {
                if (colorDetail != null) {
                    launchInScope(Dispatchers.IO) { WallpaperSizeSaver(this).save() }
                }
            }

            2 -> {
                if (colorDetail != null) {
                    launchInScope(Dispatchers.IO) { WallpaperSizeCollector(this).collect() }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // A colorTotal of 0 is filled once from the loaded package's detail count and saved, so
        // later loads leave a stored nonzero total unchanged.
        if (colorDetail!!.colorAttribute.colorTotal == 0) {
            val entity = colorDetail!!.colorAttribute
            entity.colorTotal = effectChannel.getDetailCount()
            ColorRepository.saveEntity(entity)
        }
    }

    /**
     * Both conditions must hold: detail data loaded for this id and a complete cache on disk. For
     * example, a complete cache that has not been loaded yet still returns false.
     */
    private fun isPurchased(paintId: String): Boolean {
        return effectChannel.hasDetailFor(paintId) &&
                ColorFileCache.isComplete(paintId)
    }
}

/** Video action deferred until the picture package has loaded. */
enum class AdValueConverter { None, ShareVideo, SaveVideo }
