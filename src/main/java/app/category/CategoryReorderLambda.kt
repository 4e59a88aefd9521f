/*
 * Sets the owner's current category, and when the owner enables the given id, moves one category
 * out of the returned list and into the owner instead; if neither the requested id nor a "For You"
 * name is found, the list comes back whole.
 */
package app.category

import com.melnelia.mandalacolor.bean.CategoryBean

internal class CategoryReorderLambda(
    private val owner: ForYouRepository,
    private val category: CategoryBean?,
    private val categoryId: Long,
    private val categories: List<CategoryBean>
) {

    suspend fun reorder(): List<CategoryBean> {
        owner.category = category
        return if (owner.resolveEnable(categoryId)) {
            // Take the matching category out of the list, or else the "For You" one
            val foundIndex = categories.indexOfFirst { it.id == category?.id }
            var defaultIndex = -1
            // The loop never breaks, so the last match wins: with "For You" at index 0 and "for
            // you picks" at 3, defaultIndex ends as 3.
            categories.forEachIndexed { index, item ->
                if (item.categoryName?.contains("For You", ignoreCase = true) == true) {
                    defaultIndex = index
                }
            }
            val mutable = categories.toMutableList()
            // A matched id takes priority over the "For You" fallback, and only one entry is ever
            // removed.
            if (foundIndex != -1) {
                owner.category = categories[foundIndex]
                mutable.removeAt(foundIndex)
            } else if (defaultIndex != -1) {
                owner.category = categories[defaultIndex]
                mutable.removeAt(defaultIndex)
            }
            mutable
        } else {
            // Disabled ids get the input list untouched, though the owner's category was already
            // overwritten above.
            categories
        }
    }
}
