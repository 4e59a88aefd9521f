package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Thread-context state of a coroutine (kotlinx's internal ThreadState) filled by
 * app.library.ui.ActionCallback2 kind 10: each ThreadContextElement's old state and the element.
 */
class ArrayHolder(@JvmField val value: CoroutineContext, size: Int) {
    @JvmField val values = arrayOfNulls<Any?>(size)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<*>>(size)
    @JvmField var count = 0
}
