/*
 * Renders one cell of a lazy grid from a shared list of daily entries, choosing the composable by
 * the entry's flags: today's entry, a month label, or a regular colouring item. The instance holds
 * the list and the visible-bounds rect and is called once per grid index, passing both into every
 * child that takes them.
 */
package app.pellara

import com.melnelia.mandalacolor.R

import android.graphics.Rect
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.daily.ui.DailyContent
import app.daily.ui.DailyMonthText
import app.daily.ui.ColorSourceItem
import app.library.ui.ActionCallback2
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.DailyData

/**
 * Grid 项目内容组件
 * 用于 LazyVerticalGrid 中显示每日涂色项目
 */
class DailyGridItemContent(
    private val dailyItems: SnapshotStateList<DailyData>,
    private val itemBounds: Rect,
) {

    /**
     * As an operator, an instance can be called like a function with the grid scope and an index.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be a valid position in dailyItems, or the list throws
        // IndexOutOfBoundsException.
        val item = dailyItems[index]

        // isToday is tested first, so an entry flagged both today and month renders as today's
        // content.
        when {
            // Today's entry gets only bottom padding, while regular entries also get horizontal
            // margins.
            item.isToday -> {
                //今日涂色
                DailyContent(
                    visibleRect = itemBounds,
                    modifier = Modifier.padding(
                        bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
                    ),
                    dailyData = item,
                    onClickItem = remember { ActionCallback2(6) }::invoke
                )
            }

            item.isMonth -> {
                DailyMonthText(item)
            }

            else -> {
                // Regular entries are tagged with source "Daily" and their position; remember
                // keeps one ActionCallback2 across recompositions, so the click reference stays
                // the same.
                ColorSourceItem(
                    dailyData = item,
                    colorSource = ColorSourceData("Daily", item.position),
                    visibleRect = itemBounds,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.paint_item_margin_horizontal),
                        end = dimensionResource(R.dimen.paint_item_margin_horizontal),
                        bottom = dimensionResource(R.dimen.paint_item_margin_vertical)
                    ),
                    onClickItem = remember { ActionCallback2(7) }::invoke
                )
            }
        }
    }
}
