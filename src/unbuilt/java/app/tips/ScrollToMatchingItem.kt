/*
 * Chooses an index to pass to listState.II1IlLi1iL from where the selected group lies against the
 * visible rows. Only the first matching branch runs, and each index is clamped to 0..totalItems-1.
 * Nothing happens when there is no target or when the target lies strictly inside the visible
 * window.
 */
package app.tips

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.color.model.ColorGroupInfo
import com.moloco.sdk.internal.publisher.iILlIl1IilI1i_2

suspend fun scrollToMatchingItem(
    items: SnapshotStateList<ColorGroupInfo>,
    listState: LazyListState,
    selectedItemState: State<ColorGroupInfo?>
) {
    // This is -1 when no item's groupIndex equals the selected one's.
    val targetIndex = items.indexOfFirst { it.groupIndex == selectedItemState.value?.groupIndex }
    val totalItems = listState.layoutInfo.totalItemsCount
    // This also keeps coerceIn's upper bound from dropping to -1, where it would throw.
    if (totalItems == 0) return

    val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1

    // Scrolls so that the selected item comes into view.
    when {
        lastVisibleIndex == -1 -> {
            listState.II1IlLi1iL(targetIndex.coerceIn(0, totalItems - 1))
        }
        targetIndex != -1 && listState.firstVisibleItemIndex > targetIndex -> {
            // Aims one row above the target: target 5 with first visible 8 passes 4.
            listState.II1IlLi1iL((targetIndex - 1).coerceIn(0, totalItems - 1))
        }
        targetIndex > lastVisibleIndex -> {
            // With target 12, last visible 9 and first visible 3, this passes 7 or 8, depending on
            // what Il1iIlL1L returns for the last visible row.
            val offset = if (iILlIl1IilI1i_2.Il1iIlL1L(listState, lastVisibleIndex)) {
                targetIndex - lastVisibleIndex + 1
            } else {
                targetIndex - lastVisibleIndex + 2
            }
            listState.II1IlLi1iL((listState.firstVisibleItemIndex + offset).coerceIn(0, totalItems - 1))
        }
        targetIndex == listState.firstVisibleItemIndex -> {
            if (!iILlIl1IilI1i_2.Il1iIlL1L(listState, targetIndex)) {
                listState.II1IlLi1iL((targetIndex - 1).coerceIn(0, totalItems - 1))
            }
        }
        targetIndex == lastVisibleIndex -> {
            if (!iILlIl1IilI1i_2.Il1iIlL1L(listState, targetIndex)) {
                listState.II1IlLi1iL((listState.firstVisibleItemIndex + 2).coerceIn(0, totalItems - 1))
            }
        }
    }
}
