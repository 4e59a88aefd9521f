/*
 * Holds the state and logic of the color detail screen and its continue and finished dialogs. A
 * Marker intent stores the ColorDetail and calls startLoading. startLoading either finds the
 * paint's files already in place or launches downloadColor, where each value the zip download
 * emits runs ColorLoadCoroutine to put the loaded palette into the PaintEditState. Other intents
 * report the play state, delete, save or reset using the stored detail. resetState cancels the
 * current job and returns to a fresh PaintEditState. updateState and state both cast uiState to
 * PaintEditState, so every state set here must be one.
 */
package app.color

import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.color.model.PaletteManager
import app.download.ZipDownloader
import app.mvi.UiIntent
import app.capture.CaptureFlags as UrlResolver
import app.event.DismissEvent as AlreadyPlayingEvent
import app.paint.ui.BackEvent
import app.paint.ui.BottomButtonLambda
import app.paint.ui.CancelEvent
import app.paint.ui.ClickEvent
import app.paint.ui.DismissEvent
import app.paint.ui.PaintDetailIntent as Marker
import app.paint.ui.PaintEditState
import app.event.ClickEvent as ReadyToPlayEvent
import app.paint.ui.RenderStatus
import app.paint.ui.SaveEvent
import selnoVio.ButtonState as PlayState
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

class ColorDetailViewModel : BaseViewModel() {
    /**
     * Decides, together with ColorFileCache.isComplete, whether loading can be skipped; it is
     * reset on each Marker intent and in resetState.
     */
    val colorDetailState = PaletteManager()

    /**
     * Null until a Marker intent arrives; startLoading and most intents return early while it is
     * null, and resetState leaves it unchanged.
     */
    var colorDetail: ColorDetail? = null
    var autoPlay: Boolean = false
    /**
     * Set to the current time in milliseconds on each Marker intent.
     */
    var timestamp = 0L

    /** The finished dialog's live render: the replay's end brings the play button back (as PaintViewModel's paintCallback). */
    val drawHelper = object : app.replay.ReplayListener {
        override fun onReplayEnd() {
            updateState { copy(buttonState = PlayState.Stop) }
        }
    }

    /** The render listener handed to the dialog's ColorView; kind 3 routes its callbacks to this view model. */
    val mraidBridge = app.colordetail2.ColorStateAction(this, 3)

    // Callbacks handed to the screen.
    val onRetry: () -> Unit = { startLoading(true) }
    val onReset: () -> Unit = { resetState() }

    override fun initialState(): UiState = PaintEditState()

    /**
     * Throws ClassCastException if uiState holds anything other than a PaintEditState.
     */
    val state: PaintEditState get() = uiState.value as PaintEditState

    /**
     * Applies the reducer to the current PaintEditState through updateUiState, with the same cast
     * rule as state.
     */
    fun updateState(reduce: PaintEditState.() -> PaintEditState) = updateUiState { (it as PaintEditState).reduce() }

    // Downloads the zip for the paint and handles each emitted download state.
    suspend fun downloadColor(paintId: String, zipUrl: String) {
        val url = UrlResolver.resolveZipUrl(zipUrl)
        val zipPath = ColorFileCache.getZfilePath(paintId)
        // For every emitted value, a new ColorLoadCoroutine keyed by the paint id tries to load
        // the session and publishes the palette if it is there; collect suspends until the flow
        // completes.
        ZipDownloader.download(url, zipPath).collect { ColorLoadCoroutine(paintId, this).run() }
    }

    fun resetState() {
        // A throwable from cancelling is swallowed so the rest of the reset still runs; the
        // palette manager, load state and UI state then go back to their starting values.
        try {
            currentJob?.cancel()
            currentJob = null
        } catch (e: Throwable) {
            // ignored
        }
        colorDetailState.reset()
        loadState = LoadState.Idle
        val newState = PaintEditState()
        uiStateFlow.update { newState }
    }

    /** A tap on the continue dialog's picture: the same as the screen's ClickEvent. */
    fun onPreviewClick() = handleIntent(ClickEvent)

    /** The continue dialog's continue button: the open-picture request for the work. */
    fun continueColoring(detail: ColorDetail, source: com.melnelia.mandalacolor.analysis.ColorSourceData) =
        pelnoRia.ColorDetailScreen.openColorDetail(detail, source)

    /** The finished dialog's share: the share/save dialog opens for share (the completed page's ColorActionCallback 0). */
    fun onShareClick(isShare: androidx.compose.runtime.MutableState<Boolean>, show: androidx.compose.runtime.MutableState<Boolean>) {
        isShare.value = true
        show.value = true
    }

    /** The finished dialog's save: the same dialog opens for save (ColorActionCallback 1). */
    fun onSaveClick(isShare: androidx.compose.runtime.MutableState<Boolean>, show: androidx.compose.runtime.MutableState<Boolean>) {
        isShare.value = false
        show.value = true
    }

    /**
     * Hides the loading flag and fills colorTotal from the palette manager only when it is 0, then
     * saves the attribute. For example, a total of 0 with a detail count of 120 is saved as 120,
     * and a nonzero total is left untouched.
     */
    fun ensureColorTotal() {
        if (colorDetail == null) return
        updateState { copy(showLoading = false) }
        colorDetail?.takeIf { it.colorAttribute.colorTotal == 0 }?.let { detail ->
            detail.colorAttribute.colorTotal = colorDetailState.getDetailCount()
            ColorRepository.saveEntity(detail.colorAttribute)
        }
    }

    fun startLoading(forceReload: Boolean) {
        val detail = colorDetail ?: return
        // A call made while a load is running is ignored, so one tap cannot start two downloads.
        if (loadState == LoadState.Loading) return
        loadState = LoadState.Loading
        val paintId = detail.paintId

        // Files for this paint are already in place: no download needed.
        if (colorDetailState.hasDetailFor(paintId) &&
            ColorFileCache.isComplete(paintId)) {
            ensureColorTotal()
            loadState = LoadState.Idle
            return
        }
        // Only a forced reload shows the loading flag; the first load from a Marker intent stays
        // silent.
        if (forceReload) updateState { copy(showLoading = true) }
        val cacheKey = detail.colorBean.paintId
        val colorUrl = detail.colorBean.zipUrl
        // A null or blank zip URL, or a blank paint id, sets loadError and Failed without
        // launching anything.
        if (colorUrl.isNullOrBlank() || cacheKey.isBlank()) {
            updateState { copy(loadError = true) }
            loadState = LoadState.Failed
            return
        }

        // The download is keyed by colorBean's paintId and uses its zipUrl, running in the view
        // model's scope.
        launchInScope { downloadColor(cacheKey, colorUrl) }
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is Marker -> {
                // Each new detail starts from a clean palette manager and an Idle load state, so a
                // Loading state left from the previous detail does not block this load.
                timestamp = System.currentTimeMillis()
                colorDetailState.reset()
                loadState = LoadState.Idle
                autoPlay = intent.autoPlay
                colorDetail = intent.detail
                updateState { copy(showLoading = false, loadError = false) }
                startLoading(false)
            }

            // Suppose the files are in place, the palette's currentId equals paintId and the
            // status is RenderSuccess. Then a Play button emits AlreadyPlayingEvent and any other
            // button emits ReadyToPlayEvent. If any check fails, startLoading(true) runs, and it
            // returns through its own skip path when the files are present.
            ClickEvent -> {
                val detail = colorDetail
                if (detail != null) {
                    val paintId = detail.paintId
                    if (colorDetailState.hasDetailFor(paintId) && ColorFileCache.isComplete(paintId)) {
                        // Already rendered: report the play state instead of reloading.
                        if (state.palette != null) {
                            val palettePaintId = state.palette?.currentId
                            if (palettePaintId == colorDetail!!.paintId &&
                                state.renderStatus == RenderStatus.RenderSuccess) {
                                if (state.buttonState == PlayState.Play) {
                                    emitUiState(AlreadyPlayingEvent)
                                    return
                                }
                                emitUiState(ReadyToPlayEvent)
                                return
                            }
                        }
                    }
                }
                startLoading(true)
            }

            BottomButtonLambda -> {
                colorDetail ?: return
                // The delete task runs on the IO dispatcher.
                launchInScope(context = Dispatchers.IO) { ColorDeleteTask(this@ColorDetailViewModel).run() }
            }

            DismissEvent -> {
                colorDetail ?: return
                launchInScope(context = Dispatchers.IO) { ColorDeleteJob(this@ColorDetailViewModel) }
            }

            SaveEvent -> {
                colorDetail?.let { detail ->
                    updateState { copy(saving = true) }
                    // Clears the watermark flag and saves the attribute right away; saving stays
                    // true until CancelEvent or a reset.
                    detail.colorAttribute.waterMark = false
                    ColorRepository.saveEntity(detail.colorAttribute)
                }
            }

            CancelEvent -> updateState { copy(saving = false) }

            BackEvent -> {
                resetState()
            }
        }
    }
}
