package tips

import androidx.annotation.StringRes
import events.AppEvents

/** A short tip from code without a Context: the activity's composition shows it as a toast (AppEvents). */
object TipToast {
    fun show(@StringRes message: Int) {
        AppEvents.messages.trySend(message)
    }
}
