/*
 * Cancellation exception that carries the cancelled `Job`. Equality and hashing combine message,
 * job and cause, and stack capture is skipped.
 */
package coroutine.jobs

import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String,
    cause: Throwable?,
    @JvmField
    @Transient
    val job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {

    /**
     * The superclass constructor takes only a message, so a non-null cause is attached here; a
     * null cause leaves it unset.
     */
    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    /**
     * Returning null tells the coroutine machinery this exception cannot be copied, so the
     * original instance is used.
     */
    override fun createCopy(): JobCancellationException? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is JobCancellationException && other.message == message && other.job == job && other.cause == cause
    }

    override fun fillInStackTrace(): Throwable {
        // Leaves an empty stack trace instead of capturing frames.
        setStackTrace(emptyArray())
        return this
    }

    override fun hashCode(): Int {
        // The message comes from a non-null String parameter; a null cause hashes to 0 through
        // Kotlin's nullable `hashCode`.
        val rhs = ((message!!.hashCode() * 31 + job.hashCode()) * 31) + cause.hashCode()
        return rhs
    }

    override fun toString(): String {
        return super.toString() + "; job=" + job
    }
}
