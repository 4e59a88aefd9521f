/*
 * Turns PaintEvent intents for one colouring work into CompleteUiState updates and one-off
 * effects. StartGame and RetryLoad both go through startLoading, which either reuses details
 * already held by PaletteManagerHolder.EMPTY_CONTEXT when the file cache is complete, or launches
 * validateSuspend with the work's zip URL. The shared loadState blocks a second load while one
 * runs. minimumLoadDelay moves state to RenderSuccess no earlier than 500 ms after StartGame.
 * Watermark and colour-total changes are saved through ColorRepository.
 */
package app.colordetail3

import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.colordetail2.ColorStateAction
import app.colorgame.ColorGameStats
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.colordetail3.model.PaintEvent
import app.colordetail3.model.PlayingEffect
import app.colordetail3.model.ShowGameUiState
import app.colordetail3.model.StoppedEffect
import app.download.ZipDownloader
import app.replay.ReplayListener
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import pelnoRia.UiStateLambda
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PaintViewModel(
    val colorDetail: ColorDetail,
    colorSource: ColorSourceData,
) : BaseViewModel() {
    var retryCount: Int = 0

    private var loadStartMillis: Long = 0L

    val eventLogger: (UiState) -> Unit = { }

    val contentLoader: (UiState) -> Unit = { }

    val mraidController: (UiState) -> Unit = { }

    // Render listener handed to the ColorView; kind 2 routes its callbacks to this view model.
    val renderCallback = ColorStateAction(this, 2)

    // When the replay ends the button goes back to Stop, so the finished picture shows again.
    val paintCallback = object : ReplayListener {
        override fun onReplayEnd() {
            updateUiState { (it as CompleteUiState).copy(buttonState = ButtonState.Stop) }
        }
    }

    /**
     * Starting state: idle, no colour data, zero piece counts, watermark shown and the button at
     * Stop.
     */
    override fun initialState(): UiState {
        return CompleteUiState(
            state = GameState.Idle,
            colorData = null,
            waterMark = true,
            piecesNum = 0,
            completedNum = 0,
            buttonState = ButtonState.Stop
        )
    }

    /**
     * Suspends until the download flow completes, unpacks the package and validates it again
     * without a second download. Exceptions from the flow reach the caller.
     */
    suspend fun loadPaintResources(paintId: String, resourceKey: String) {
        val zfilePath = ColorFileCache.getZfilePath(paintId)
        // The empty collect only runs the download flow to its end; each value it emits is
        // dropped.
        ZipDownloader.download(resourceKey, zfilePath).collect { }
        // Unpacking touches files, so it runs on Dispatchers.IO; validation starts only after it
        // returns.
        withContext(Dispatchers.IO) { ColorFileCache.unpackZfile(paintId) }
        validateSuspend(paintId, this, false, resourceKey)
    }

    fun handleIntent(intent: PaintEvent) {
        when (intent) {
            PaintEvent.StartGame -> {
                // Start time read by minimumLoadDelay to hold the loading screen for at least 500
                // ms.
                loadStartMillis = System.currentTimeMillis()
                // The full-constructor copy keeps every other field. States that are not
                // CompleteUiState pass through unchanged. The watermark shows unless premium or a
                // rewarded ad took it off this work.
                updateUiState { (it as CompleteUiState).copy(state = GameState.Loading, waterMark = ColorGameStats.hasWaterMark(colorDetail)) }
                // State is already Loading from the line above, so showLoading is false here.
                startLoading(showLoading = false)
            }
            PaintEvent.RetryLoad -> {
                // 当前作品已渲染完成时只按按钮状态发出效果，否则重新加载
                if (ColorFileCache.isComplete(colorDetail.paintId)) {
                    if ((uiState.value as CompleteUiState).colorData != null) {
                        if (PaletteManagerHolder.EMPTY_CONTEXT.hasDetailFor(colorDetail.paintId) &&
                            (uiState.value as CompleteUiState).state == GameState.RenderSuccess
                        ) {
                            if ((uiState.value as CompleteUiState).buttonState == ButtonState.Play) {
                                emitUiState(PlayingEffect)
                                return
                            }
                            emitUiState(StoppedEffect)
                            return
                        }
                    }
                }
                // Reached when any check above fails; unlike StartGame, nothing has set Loading
                // yet, so this load sets it.
                startLoading(showLoading = true)
            }
            PaintEvent.UpdateOriginColor -> {
                // Share and save hand the shared ColorView to their dialog: the replay stops and
                // this page's render view is released.
                updateUiState(UiStateLambda(21))
            }
            PaintEvent.UpdateOriginColorConfirm -> {
                updateUiState(UiStateLambda(20))
                val colorAttribute = colorDetail.colorAttribute
                // The watermark flag is cleared on the attribute and saved, so the change is
                // persisted, not only held in memory.
                colorAttribute.waterMark = false
                ColorRepository.saveEntity(colorAttribute)
            }
            PaintEvent.ConfirmGameLoad -> {
                launchInScope(Dispatchers.IO) { BottomButtonLambda(this@PaintViewModel)() }
            }
            PaintEvent.GoBackFailReset -> {
                // Back to Idle, the state initialState starts from, after a failed load.
                updateUiState { (it as CompleteUiState).copy(state = GameState.Idle) }
            }
        }
    }

    fun startLoading(showLoading: Boolean) {
        // Guard against overlapping loads: a second StartGame or RetryLoad while one runs does
        // nothing.
        if (loadState == LoadState.Loading) return
        this@PaintViewModel.loadState = LoadState.Loading

        // A work with zero progress gets its palette details cleared before the cache check below.
        if (colorDetail.colorAttribute.progress == 0) {
            PaletteManagerHolder.EMPTY_CONTEXT.reset()
        }
        var isAlreadyLoaded = false

        // Fast path: details already held for this paintId plus a complete file cache mean no
        // download is started.
        if (PaletteManagerHolder.EMPTY_CONTEXT.hasDetailFor(colorDetail.paintId) && ColorFileCache.isComplete(colorDetail.paintId)) {
            ensureColorTotal()
            isAlreadyLoaded = true
        }

        if (!isAlreadyLoaded) {
            if (showLoading) {
                updateUiState { (it as CompleteUiState).copy(state = GameState.Loading) }
            }

            val paintId = colorDetail.colorBean.paintId
            val url = colorDetail.colorBean.zipUrl

            // A null or blank zip URL or a blank paintId cannot be downloaded, so zipUrl = null
            // gives Error; Failed lets the guard above admit a later retry.
            if (url.isNullOrBlank() || paintId.isBlank()) {
                updateUiState { (it as CompleteUiState).copy(state = GameState.Error) }
                this@PaintViewModel.loadState = LoadState.Failed
                return
            }

            launchInScope { validateSuspend(paintId, this, showLoading, url) }
        }
    }

    /**
     * After the UiState update, a colorTotal of 0 is filled from the palette detail count and
     * saved; a non-zero total is left as is.
     */
    fun ensureColorTotal() {
        this.updateUiState(UiStateLambda(24))
        if (colorDetail.colorAttribute.colorTotal == 0) {
            val colorAttribute = colorDetail.colorAttribute
            colorAttribute.colorTotal = PaletteManagerHolder.EMPTY_CONTEXT.getDetailCount()
            ColorRepository.saveEntity(colorAttribute)
        }
    }

    // 距开始加载不足 500ms 时补足等待，再切换到渲染成功
    suspend fun minimumLoadDelay() {
        // Elapsed time since StartGame: a load that took 180 ms waits 320 ms more, one that took
        // 700 ms waits none.
        val remaining = System.currentTimeMillis() - loadStartMillis
        if (remaining < 500L) {
            delay(500L - remaining)
        }
        // State becomes RenderSuccess before ShowGameUiState is emitted; loadState turns Success
        // last, so startLoading's guard passes again.
        updateUiState { (it as CompleteUiState).copy(state = GameState.RenderSuccess) }
        this@PaintViewModel.emitUiState(ShowGameUiState)
        this@PaintViewModel.loadState = LoadState.Success
    }
}
