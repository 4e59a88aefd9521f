/*
 * Holds the observable page status and turns it into a one-element list of names and back, so
 * rememberSaveable can keep it across recreation.
 */
package ui.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class LoadingState(initial: PageEvent) {
    @JvmField val status = mutableStateOf(initial)
    /**
     * Moves LoadingBox to its content slot.
     */
    fun markSuccess() { status.value = PageEvent.Success }
    companion object {
        /**
         * The names written by save must match those read by restore. Any unknown name restores as
         * Loading, which makes LoadingBox run its loading callback again.
         */
        val SAVER: Saver<LoadingState, Any> = Saver(
            save = { s -> listOf(
                when (s.status.value) {
                    PageEvent.Loading -> "Loading"
                    PageEvent.Error -> "Error"
                    PageEvent.Success -> "Success"
                    PageEvent.Retry -> "Retry"
                    PageEvent.Empty -> "Empty"
                }
            ) },
            restore = { arr ->
                val status = when ((arr as List<*>)[0] as String) {
                    "Loading" -> PageEvent.Loading
                    "Error" -> PageEvent.Error
                    "Success" -> PageEvent.Success
                    "Retry" -> PageEvent.Retry
                    "Empty" -> PageEvent.Empty
                    else -> PageEvent.Loading
                }
                LoadingState(status)
            }
        )
    }
}
