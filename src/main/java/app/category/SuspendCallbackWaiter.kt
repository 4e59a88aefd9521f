/*
 * Suspends until RegistryCache is initialized and resumes with its debugFlag. If it is already
 * initialized, it resumes at once. Otherwise it puts a softly referenced callback into
 * RegistryCache.callbacks under the caller's scope.
 */
package app.category

import app.config.RegistryCache
import java.lang.ref.SoftReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendCallbackWaiter(
    private val scope: CoroutineScope,
) {

    suspend operator fun invoke(): Any? {
        return suspendCancellableCoroutine { cont: CancellableContinuation<Any?> ->
            val callback: (Any?) -> Unit = { res -> cont.resume(res) }
            // 若已初始化：立刻回调；未初始化：以软引用登记在映射中
            if (RegistryCache.initialized) {
                callback(RegistryCache.debugFlag)
            } else {
                val callbacks = RegistryCache.callbacks
                val registered = synchronized(callbacks) {
                    // Checking again under the lock catches an initialization that finished after
                    // the first check, so the waiter resumes directly instead of registering too
                    // late.
                    if (RegistryCache.initialized) {
                        false
                    } else {
                        callbacks.put(scope, SoftReference(callback))
                        true
                    }
                }
                if (registered) {
                    // The cancellation handler holds the callback strongly while the coroutine waits.
                    cont.invokeOnCancellation { callback }
                } else {
                    callback(RegistryCache.debugFlag)
                }
            }
        }
    }
}
