/*
 * Bridges Play Billing setup and Play services task completion into one cancellable coroutine
 * continuation. The continuation is resumed with a value or an exception, or it is cancelled.
 */
package app.billing.play

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a waiting coroutine when billing setup finishes or a Play services task completes.
 */
class BillingSetupListener(private val resumable: kotlinx.coroutines.CancellableContinuation<Any?>) : BillingClientStateListener,
    OnCompleteListener<Any?> {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The continuation is resumed only while the waiting coroutine is still active, so an
        // already cancelled waiter is left alone.
        if (resumable.isActive) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Success carries Unit rather than a result, so the caller only learns that setup
                // finished.
                resumable.resume(Unit)
            } else {
                resumable.resumeWithException(RuntimeException("Billing setup failed: ${billingResult.debugMessage} (code ${billingResult.responseCode})"))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // 连接断开处理（可选）
    }

    override fun onComplete(task: Task<Any?>) {
        // A task exception is checked first, before the cancelled flag or the result is read.
        if (task.exception != null) {
            // Task 有错误异常，直接分发给协程的 resumeWithException
            resumable.resumeWithException(task.exception!!)
        } else if (task.isCanceled) {
            // A cancelled task cancels the waiting coroutine with no cause instead of resuming it
            // with a null result.
            resumable.cancel(null)
        } else {
            resumable.resume(task.result)
        }
    }
}
