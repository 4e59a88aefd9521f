/*
 * Holds screen state in a StateFlow seeded by initialState() and sends one-off UiStateSnapshot
 * events through a SharedFlow. Subclasses change state via updateUiState, emit events via
 * emitUiState and run work via launchInScope, which records the latest Job.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel 基类，提供 UiState / UiEvent 与协程管理能力。
 */
abstract class BaseViewModel : ViewModel() {

    /** 最近一次由 [launchInScope] 启动的 Job */
    var currentJob: Job? = null

    /** 加载状态 */
    @Volatile
    var loadState: LoadState = LoadState.Idle

    private val uiStateLazy: MutableStateFlow<UiState> by lazy { MutableStateFlow(initialState()) }
    /**
     * Reading the lazy here runs initialState() while the base class is being constructed, before
     * subclass properties are initialized.
     */
    val uiStateFlow: MutableStateFlow<UiState> = uiStateLazy
    val uiState: StateFlow<UiState> get() = uiStateFlow

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the snapshot, and a
     * snapshot sent with no subscribers is lost.
     */
    private val eventFlowLazy: MutableSharedFlow<UiStateSnapshot> by lazy {
        MutableSharedFlow<UiStateSnapshot>()
    }
    val eventFlow: MutableSharedFlow<UiStateSnapshot> = eventFlowLazy

    /** 子类必须实现：返回初始 UiState */
    abstract fun initialState(): UiState

    /**
     * 更新 UiState。
     * 使用乐观锁（compareAndSet）防止多线程丢失更新。
     */
    fun updateUiState(copy: (UiState) -> Any?) {
        // update retries on a compareAndSet conflict, and the cast throws unless copy returns a
        // non-null UiState.
        uiStateLazy.update { copy(uiStateLazy.value) as UiState }
    }

    /** 发出一次性 UiEvent 事件 */
    fun emitUiState(sUiState: UiStateSnapshot) {
        viewModelScope.launch { eventFlowLazy.emit(sUiState) }
    }

    /**
     * 在 viewModelScope 中启动协程并记为当前 Job。
     * block 抛出异常时改为执行 error。
     */
    fun launchInScope(
        context: CoroutineContext = EmptyCoroutineContext,
        error: suspend () -> Unit = {},
        block: suspend () -> Unit
    ): Job {
        val job = viewModelScope.launch(context) {
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job does not run error.
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
                error()
            }
        }
        // Overwritten on every call, and earlier jobs keep running.
        currentJob = job
        return job
    }
}
