/*
 * Wraps LazyVerticalGrid so that scrolling near the end calls the repository's load callback. A
 * derived flag reads the layout info of the repository's gridState, the same state the grid itself
 * uses. A keyed effect then calls onLoadMoreListener each time that flag becomes true.
 */
package app.loadmore

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoadMoreGrid(
    columns: GridCells.Fixed,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    layoutState: GridRepository,
    prefetchDistance: Int = 4,
    content: LazyGridScope.() -> Unit
) {

    // remember has no keys, so the derived state keeps the prefetchDistance from the first
    // composition.
    val isNearEnd by remember {
        derivedStateOf {
            val layoutInfo = layoutState.gridState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            val lastVisibleIndex = visibleItems.lastOrNull()?.index ?: 0
            val totalItems = layoutInfo.totalItemsCount

            // For example, with 20 items and last visible index 15, 4 items are unseen, and 4 <= 4
            // gives true. An empty grid gives 0 - 1 = -1, so the flag is true there as well.
            totalItems - (lastVisibleIndex + 1) <= prefetchDistance
        }
    }

    // The effect restarts whenever the flag flips, and only true passes the filter, so the
    // listener runs once per approach to the end. If the flag changes while the listener is
    // suspended, the restart cancels that call.
    LaunchedEffect(isNearEnd) {
        snapshotFlow { isNearEnd }
            .filter { it }
            .collect { layoutState.onLoadMoreListener() }
    }

    val connection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {

                // For wheel input nothing is consumed, so leftover scroll reaches parents. For
                // other sources all leftover scroll is claimed, so enclosing scrollables do not
                // move.
                return Offset.Zero.takeIf { source == NestedScrollSource.Wheel } ?: available

            }
        }
    }

    Box(
        modifier = modifier
            .nestedScroll(connection)
    ) {

        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {

            LazyVerticalGrid(
                columns = columns,
                state = layoutState.gridState,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }
    }
}
