/*
 * Lazy-row item content for a list of ColorGroupInfo entries: it takes the entry at the given
 * index, reads the selected and focused states and renders ExplodeGroupItem with them. Both
 * callbacks it passes are wrapped, in ClickLambda and ActionDispatcher, and cached in the
 * composer.
 */
package app.tips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dialog.ClickLambda
import app.color.model.ColorGroupInfo
import ads.interstitial.ActionDispatcher
import app.functions.ComposeRowContent

class GiftItemsLambda(
    @JvmField val items: SnapshotStateList<ColorGroupInfo>,
    @JvmField val selectedState: State<ColorGroupInfo>,
    @JvmField val focusedState: State<ColorGroupInfo>,
    @JvmField val pressedState: State<ColorGroupInfo>,
    @JvmField val onItemSelected: () -> Unit,
    @JvmField val onItemClick: (Any?) -> Unit
) : ComposeRowContent {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope, index: Int, composer: Composer, changed: Int
    ) {
        // Mark whether the index changed unless the caller already did
        val flags =
            if ((changed and 0x30) == 0)
                changed or
                (if (composer.changed(index)) 32 else 16)
            else changed
        // Trace: with changed = 0 and an unchanged index, flags becomes 16; 16 and 0x91 is 16, not
        // 144, so the body runs. Skipping needs bits 16 and 128 set, bit 1 clear, and a composer
        // that allows skipping.
        if ((flags and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading the snapshot list needs index within its bounds, or the lookup throws.
            val item = items[index]
            val isSelected = selectedState.value
            val isFocused = focusedState.value
            composer.IILiiIiLIi1i(-1906833854)
            val onClick = onItemSelected
            val clickChanged = composer.IlLL1ILilL(onClick)
            var click = composer.rememberedValue()
            // Rebuilt when IlLL1ILilL returns true for onItemSelected or no value is stored yet.
            if (clickChanged || click === Composer.Empty) {
                click = ClickLambda(
                    16,
                    onClick
                )
                composer.updateRememberedValue(click)
            }
            val onClickLambda = click as () -> Unit
            composer.Ill1L1lILi1()
            composer.IILiiIiLIi1i(-1906831194)
            val onItem = onItemClick
            val itemChanged = composer.IlLL1ILilL(onItem)
            var anyFunc = composer.rememberedValue()
            if (itemChanged || anyFunc === Composer.Empty) {
                anyFunc = ActionDispatcher(onItem, 14)
                composer.updateRememberedValue(anyFunc)
            }
            val onSelectLambda = anyFunc as (Any?) -> Unit
            composer.Ill1L1lILi1()
            // pressedState goes over as the State itself, so its value is not read here, unlike
            // the selected and focused states.
            ExplodeGroupItem(
                keepRatio = null,
                item = item,
                selected = isSelected,
                focused = isFocused,
                pressed = pressedState,
                onClick = onClickLambda,
                onSelect = onSelectLambda,
                composer = composer,
                changed = 0
            )
        }
    }
}
