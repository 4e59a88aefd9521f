/*
 * Stacks header and footer content in a vertically scrollable box driven by a PagerState2: drags
 * feed its scrollableState, nested scroll goes through its nestedScrollConnection, and the box
 * shifts down by pageIndex.intValue pixels, with placement left to SpacedMeasurePolicy.
 */
package CyreVex

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun ScrollableLayout(
    modifier: Modifier,
    state: PagerState2,
    spacing: Int?,
    contentPadding: Int?,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit
) {
    // reverseDirection = true flips drag deltas; the lambda offset reads state during placement,
    // avoiding recomposition.
    Box(
        modifier
            .scrollable(state.scrollableState, Orientation.Vertical, reverseDirection = true)
            .nestedScroll(state.nestedScrollConnection)
            .offset {
                // This is the current pageOffset
                IntOffset(x = 0, y = state.pageIndex.intValue)
            }
    ) {
        // header and footer are placed by the pager's measure policy
        val measurePolicy = remember(spacing, contentPadding, state) {
            // A new policy is made only when spacing, contentPadding or state changes.
            SpacedMeasurePolicy(spacing, contentPadding, state)
        }
        Layout(
            content = {
                Box { headerContent() }
                Box { footerContent() }
            },
            measurePolicy = measurePolicy
        )
    }
}
