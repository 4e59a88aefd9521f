/*
 * TabsContent draws a scrollable tab row for a category pager. The selected tab always follows the
 * pager's currentPage. One title comes from each CategoryBean, in list order. Building the tabs is
 * left to PagerTabsContent, which gets the titles, the pager state, both paddings and a coroutine
 * scope.
 */
package app.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.bean.CategoryBean

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabsContent(state: PagerState, categoryList: List<CategoryBean>) {
    // The title falls back from displayName to categoryName, then to an empty string. A bean with
    // neither name still gets a tab, so tab indices stay aligned with pager pages.
    val tabTitles = categoryList.map { it.displayName ?: it.categoryName ?: "" }
    // This scope belongs to this composable and is handed to PagerTabsContent.
    val coroutineScope = rememberCoroutineScope()

    val tabModifier = Modifier.padding(
        start = dimensionResource(R.dimen.dp_10),
        top = dimensionResource(R.dimen.dp_5),
        bottom = dimensionResource(R.dimen.dp_15),
        end = dimensionResource(R.dimen.dp_15)
    )

    val tabRowModifier = Modifier.padding(
        top = dimensionResource(R.dimen.dp_5),
        bottom = dimensionResource(R.dimen.dp_15),
        end = dimensionResource(R.dimen.dp_10)
    )

    // The empty indicator and divider lambdas draw no underline and no separator. With edgePadding
    // at 0 the first tab starts flush. testTagsAsResourceId exposes test tags as resource ids.
    ScrollableTabRow(
        selectedTabIndex = state.currentPage,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = {},
        divider = {},
        tabs = {
            PagerTabsContent(ArrayList(tabTitles), state, tabModifier, tabRowModifier, coroutineScope)()
        }
    )
}
