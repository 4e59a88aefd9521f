/*
 * Fills a LazyListScope with one item per entry of the state list. The item key comes from an
 * ActionDispatcher over that list. Each item's content is a GiftItemsLambda built from all the
 * constructor values, so item rendering lives there.
 */
package app.paint.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.tips.GiftItemsLambda
import ads.interstitial.ActionDispatcher

/**
 * 在 LazyRow 中为列表的每一项添加条目。
 */
class ColorRowLambda(
    val state: SnapshotStateList<*>,
    val stateVisible: State<Boolean>,
    val stateAudit: State<Boolean>,
    val rectState: State<*>,
    val list: () -> Unit,
    val click: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The item count is read once, when the list scope is built.
        val size = state.size
        val key = ActionDispatcher(state, 13)
        // The content lambda is built once per scope build and is shared by every item; items()
        // passes each item its index.
        val content = composableLambdaInstance(408542938, true, GiftItemsLambda(
            state,
            stateVisible,
            stateAudit,
            rectState,
            list,
            click
        ))
        @Suppress("UNCHECKED_CAST")
        scope.items(size, key, itemContent = content as @Composable LazyItemScope.(Int) -> Unit)
    }
}
