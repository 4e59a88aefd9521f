/*
 * Coroutine dispatcher backed by an `Executor` that can also be closed. Its companion key finds
 * instances through the `CoroutineDispatcher` key, using `SettingsToggleHandler(1)` to cast a
 * context element to this type or to null.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package coroutine.jobs

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext

abstract class ExecutorContextElement : CoroutineDispatcher(), Closeable {
    /**
     * Subclasses supply the executor that work is dispatched to.
     */
    abstract val executor: Executor

    // Context key that resolves this dispatcher through the CoroutineDispatcher key
    @Suppress("UNCHECKED_CAST")
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorContextElement>(
        CoroutineDispatcher,
        SettingsToggleHandler(1) as (CoroutineContext.Element) -> ExecutorContextElement?
    )
}
