package app.category2

/**
 * Remembers the library pager page that was shown when the library screen left composition.
 */
object LibraryPageStore {
    var lastPage: Int = 0
}
