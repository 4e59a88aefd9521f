package app.colorgame

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.color.model.ColorGroupInfo
import com.melnelia.color.view.ColorAnimListener
import com.melnelia.color.view.ColorView
import ui.events.ColorRemovedEvent

/**
 * Waits for the running colour animation after a group was finished, then (once) binds the
 * group that follows it (event.anim).
 */
class ColorAnimEndListenerHolder(
    private val colorView: ColorView,
    private val selectedState: MutableState<ColorGroupInfo?>,
    private val event: ColorRemovedEvent,
    private val progress: MutableIntState,
) : ColorAnimListener {
    override fun onDone(animated: Boolean) {
        colorView.setColorAnimListener(null)
        bindColorGroup(colorView, selectedState, event.anim, progress)
    }
}
