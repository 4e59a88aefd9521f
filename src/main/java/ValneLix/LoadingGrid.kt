/*
 * Shows a still grid of placeholder pictures: three columns in portrait, two otherwise, always
 * three rows, with scrolling switched off.
 */
package ValneLix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.melnelia.mandalacolor.R
import screen.ScreenUtils

/** Loading placeholder of the in-progress page: a still grid of picture-loading images. */
@Composable
fun LoadingGrid(modifier: Modifier, state: LazyGridState) {
    // The column count sets both the grid's cells and the number of items below.
    val columns = if (ScreenUtils.isPortrait) 3 else 2
    // With userScrollEnabled false, the grid ignores drag gestures, though the given state can
    // still be moved from code.
    LazyVerticalGrid(GridCells.Fixed(columns), modifier, state, userScrollEnabled = false) {
        // Three rows of cells: 3 × 3 = 9 items in portrait and 2 × 3 = 6 otherwise.
        items(columns * 3) {
            // Each picture fills its cell's width and is made square by aspectRatio(1f). The item
            // margin is padding on all four sides.
            Image(
                painter = painterResource(R.drawable.img_paint_loading),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                    .padding(dimensionResource(R.dimen.paint_item_margin_horizontal)),
            )
        }
    }
}
