package executors

import components.IndexedButtonRecompose
import components.Qualified
import coroutine.jobs.CoroutineRunner
import div.runtime.DivRuntimeHost
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread
import java.util.concurrent.Executor

/**
 * idx 1, 2 and 3 select the Lightweight, Background and UiThread executors. Any other value,
 * including 0 and 4, selects the Blocking executor, so blockingDispatcher and legacyDispatcher
 * build the same kind of runner.
 */
class DispatcherRegistrar(val idx: Int) : IndexedButtonRecompose {
    override fun create(context: DivRuntimeHost): Any = when (idx) {
        1 -> CoroutineRunner.fromExecutor(context.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor)
        2 -> CoroutineRunner.fromExecutor(context.get(Qualified(Background::class.java, Executor::class.java)) as Executor)
        3 -> CoroutineRunner.fromExecutor(context.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor)
        else -> CoroutineRunner.fromExecutor(context.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor)
    }

    companion object {
        @JvmField
        val blockingDispatcher = DispatcherRegistrar(0)
        @JvmField
        val lightweightDispatcher = DispatcherRegistrar(1)
        @JvmField
        val backgroundDispatcher = DispatcherRegistrar(2)
        @JvmField
        val uiDispatcher = DispatcherRegistrar(3)
        @JvmField
        val legacyDispatcher = DispatcherRegistrar(4)
    }
}
