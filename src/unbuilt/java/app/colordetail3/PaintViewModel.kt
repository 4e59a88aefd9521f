package app.colordetail3

import app.color.cache.ColorRepository
import app.color.model.PaintSessionModel
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.colordetail3.model.PaintEvent
import app.colordetail3.model.PlayingEffect
import app.colordetail3.model.ShowGameUiState
import app.colordetail3.model.StoppedEffect
import app.file.ZipPathProvider
import app.unzip.ZipExtractor
import app.viewmodel.BaseViewModel
import app.viewmodel.LoadState
import app.viewmodel.UiState
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.delay

/**
 * Drives one paint screen's load and render for colorDetail. loadState keeps loads from
 * overlapping, and uiState carries the visible progress of that load.
 */
class PaintViewModel(
    val colorDetail: ColorDetail,
    colorSource: ColorSourceData,
) : BaseViewModel() {
    var retryCount: Int = 0

    private var loadStartMillis: Long = 0L

    val eventLogger: (UiState) -> Unit = { }

    val contentLoader: (UiState) -> Unit = { }

    val mraidController: (UiState) -> Unit = { }

    /**
     * The first state has no color data, Stop as the button state, and auto-start enabled, so
     * StartGame can begin without user input.
     */
    override fun initialState(): UiState {
        return CompleteUiState(
            gameState = GameState.Idle,
            colorData = null,
            canAutoStartPlay = true,
            retryCount = 0,
            progress = 0,
            buttonState = ButtonState.Stop
        )
    }

    /**
     * Suspends until the extraction flow completes and forwards every progress emission for this
     * paintId. Exceptions from the flow reach the caller.
     */
    suspend fun ensureResourceReady(paintId: String, resourceKey: String) {
        val zfilePath = ZipPathProvider.getZfilePath(resourceKey)
        val pathRoot = PaintSessionModel.ColorFileCache.getPathRoot(paintId)
        ZipExtractor.extract(zfilePath, pathRoot).collect { progress ->
            notifyContentListeners(progress, paintId)
        }
    }

    fun handleIntent(intent: PaintEvent) {
        when (intent) {
            PaintEvent.StartGame -> {
                // minimumLoadDelay measures from this timestamp. RetryLoad does not reset it.
                loadStartMillis = System.currentTimeMillis()
                // The full-constructor copy keeps every other field. States that are not
                // CompleteUiState pass through unchanged.
                updateUiState {
                    when (this) {
                        is CompleteUiState ->
                            CompleteUiState(
                                gameState = GameState.Prepare,
                                colorData = colorData,
                                canAutoStartPlay = canAutoStartPlay,
                                retryCount = retryCount,
                                progress = progress,
                                buttonState = buttonState
                            )
                        else -> this
                    }
                }
                // This passes false because Prepare is already set, so Processing is not shown.
                startLoading(showLoading = false)
            }
            PaintEvent.RetryLoad -> {
                // 当前作品已渲染完成时只按按钮状态发出效果，否则重新加载
                if (PaintSessionModel.ColorFileCache.isComplete(colorDetail.paintId)) {
                    if ((uiState.value as CompleteUiState).colorData != null) {
                        val colorData = (uiState.value as CompleteUiState).colorData
                        // A finished render is reused only if it belongs to this paint. Otherwise
                        // the code falls through to a reload.
                        if (colorData?.paintId == colorDetail.paintId &&
                            (uiState.value as CompleteUiState).gameState == GameState.RenderSuccess
                        ) {
                            // Play maps to PlayingEffect and anything else to StoppedEffect. Both
                            // return before startLoading.
                            if ((uiState.value as CompleteUiState).buttonState == ButtonState.Play) {
                                sendEffect(PlayingEffect)
                                return
                            }
                            sendEffect(StoppedEffect)
                            return
                        }
                    }
                }
                startLoading(showLoading = true)
            }
            PaintEvent.UpdateOriginColor -> {
                launch(ii1il1i1.IlLL11iiiIlLL_2.I1iIIilLII1ii) { }
            }
            PaintEvent.UpdateOriginColorConfirm -> {
                updateUiState { this }
                val colorAttribute = colorDetail.colorAttribute
                // This edits colorDetail's attribute object in place and then persists it.
                colorAttribute.waterMark = false
                ColorRepository.updateColorAttribute(colorAttribute)
            }
            PaintEvent.ConfirmGameLoad -> {
                launch(ii1il1i1.IlLL11iiiIlLL_2.I1iIIilLII1ii) { cacheColor() }
            }
            PaintEvent.GoBackFailReset -> {
                // Only gameState is reset. retryCount and progress keep their values for the next
                // attempt.
                updateUiState {
                    when (this) {
                        is CompleteUiState -> copy(gameState = GameState.Idle)
                        else -> this
                    }
                }
            }
        }
    }

    fun startLoading(showLoading: Boolean) {
        // Any call that arrives while a load is in flight is ignored.
        if (loadState == LoadState.Loading) return
        this@PaintViewModel.loadState = LoadState.Loading

        // This runs before the isLoaded check below, so that check sees the state after the reset.
        if (colorDetail.colorAttribute.progress == 0) {
            DiyCompat.reset()
        }
        var isAlreadyLoaded = false

        // Both conditions must hold to skip the download path. A partial cache alone still
        // reloads.
        if (DiyCompat.isLoaded(colorDetail.paintId) && PaintSessionModel.ColorFileCache.isComplete(colorDetail.paintId)) {
            ensureColorTotal()
            isAlreadyLoaded = true
        }

        if (!isAlreadyLoaded) {
            if (showLoading) {
                updateUiState {
                    when (this) {
                        is CompleteUiState -> CompleteUiState(
                            gameState = GameState.Processing,
                            colorData = colorData,
                            canAutoStartPlay = canAutoStartPlay,
                            retryCount = retryCount,
                            progress = progress,
                            buttonState = buttonState
                        )
                        else -> this
                    }
                }
            }

            val paintId = colorDetail.colorBean.paintId
            val url = colorDetail.colorBean.zipUrl

            // A missing url or blank id fails at once and bumps retryCount, for example from 0 to
            // 1. Setting Failed here lets a later startLoading pass the guard.
            if (url == null || paintId.isBlank()) {
                updateUiState {
                    when (this) {
                        is CompleteUiState -> {
                            val newRetryCount = retryCount + 1
                            CompleteUiState(
                                gameState = GameState.Failed,
                                colorData = colorData,
                                canAutoStartPlay = canAutoStartPlay,
                                retryCount = newRetryCount,
                                progress = progress,
                                buttonState = buttonState
                            )
                        }
                        else -> this
                    }
                }
                this@PaintViewModel.loadState = LoadState.Failed
                return
            }

            launch { prepareColorCache(paintId, url, showLoading) }
        }
    }

    private fun ensureColorTotal() {
        this.updateUiState {
            when (this) {
                is CompleteUiState -> CompleteUiState(
                    gameState = GameState.Success,
                    colorData = colorData,
                    canAutoStartPlay = canAutoStartPlay,
                    retryCount = retryCount,
                    progress = progress,
                    buttonState = buttonState
                )
                else -> this
            }
        }
        // A colorTotal of 0 means the total has not been computed yet. It is filled once and
        // persisted.
        if (colorDetail.colorAttribute.colorTotal == 0) {
            val colorAttribute = colorDetail.colorAttribute
            colorAttribute.colorTotal = DiyCompat.getColorTotal()
            ColorRepository.updateColorAttribute(colorAttribute)
        }
    }

    // 距开始加载不足 500ms 时补足等待，再切换到渲染成功
    suspend fun minimumLoadDelay() {
        // This is the time elapsed since StartGame. For example, 200ms elapsed gives a further
        // 300ms wait, and 600ms elapsed gives none.
        val remaining = System.currentTimeMillis() - loadStartMillis
        if (remaining < 500L) {
            delay(500L - remaining)
        }
        // The state switches to RenderSuccess even when no wait was needed.
        updateUiState {
            when (this) {
                is CompleteUiState -> CompleteUiState(
                    gameState = GameState.RenderSuccess,
                    colorData = colorData,
                    canAutoStartPlay = canAutoStartPlay,
                    retryCount = retryCount,
                    progress = progress,
                    buttonState = buttonState
                )
                else -> this
            }
        }
        // The effect follows the state change. loadState becomes Success last, so startLoading
        // stays blocked until this point.
        this@PaintViewModel.sendEffect(ShowGameUiState)
        this@PaintViewModel.loadState = LoadState.Success
    }
}
