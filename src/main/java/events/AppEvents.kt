package events

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.channels.Channel

/**
 * App-wide one-shot UI messages, sent from code without a Context and shown by the activity's
 * composition (NavHostScreen.StartupEffects collects them).
 */
object AppEvents {
    val messages = Channel<Any>(Channel.UNLIMITED)
}

/** Shows one message: a string resource id or a text. */
fun handleAppEvent(context: Context, event: Any) {
    when (event) {
        is Int -> Toast.makeText(context, event, Toast.LENGTH_SHORT).show()
        is CharSequence -> Toast.makeText(context, event, Toast.LENGTH_SHORT).show()
    }
}
