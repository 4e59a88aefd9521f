/*
 * Wraps a Modifier in clickable whose onClick is a ThrottledAction that is remembered in the
 * composition alongside a long state for the last click time. Each inner replace group caches one
 * value in the composer's slots. The outer group closes only after clickable returns, so the
 * starts and ends must stay paired in this order.
 */
package app.compose.clickable

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier

class ClickableModifierFactory(
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val indication: Indication,
    @JvmField val enabled: Boolean,
    @JvmField val resetDelayMillis: Long,
    @JvmField val onClick: () -> Unit,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        composer.run {
            startReplaceGroup(1327679629)
            startReplaceGroup(1897941128)
            // Created once per slot and starting at 0, so it outlives recomposition and is handed
            // to every rebuilt ThrottledAction.
            var lastClickMs = rememberedValue()
            if (lastClickMs === Composer.Empty) {
                lastClickMs = mutableLongStateOf(0L)
                updateRememberedValue(lastClickMs)
            }
            val lastClickTimeMsState = lastClickMs as MutableLongState
            endReplaceGroup()

            startReplaceGroup(1897947269)
            // Plain or evaluates both changed calls, so each records its value; a new delay or
            // callback rebuilds the action but keeps the click-time state.
            val invokeInvalid =
                composer.changed(resetDelayMillis) or
                    composer.changed(onClick)
            var invoke = rememberedValue()
            if (invokeInvalid || invoke === Composer.Empty) {
                invoke = ThrottledAction(resetDelayMillis, onClick, lastClickTimeMsState)
                updateRememberedValue(invoke)
            }
            val throttledOnClick = invoke as () -> Unit
            endReplaceGroup()

            modifier.clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClick = throttledOnClick,
            ).also {
                endReplaceGroup()
            }
        }
}
