/*
 * Holds a label and saved values for a suspended call; invokeSuspend sets the label's high bit,
 * records the incoming data and calls loadCategoriesWithTimeout with null and 0.
 */
package app.category

internal class SortListContinuation(
    private val owner: CategorySearchManager
) {
    var label: Int = 0
    var result: Any? = null
    var outerRef: CategorySearchManager? = null
    var savedCategories: Any? = null
    var savedCategoryId: Long = 0L
    var savedResult: Any? = null
    var savedSortId: Long = 0L

    suspend fun invokeSuspend(data: Any?): Any? {
        // The high bit marks a resumed call
        label = label or Int.MIN_VALUE
        result = data
        return owner.loadCategoriesWithTimeout(null, 0L)
    }
}
