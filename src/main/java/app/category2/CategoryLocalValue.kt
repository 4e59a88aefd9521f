package app.category2

import androidx.compose.ui.platform.ViewConfiguration

/**
 * The view configuration provided to the library's category pager; it answers with the values of
 * the configuration it wraps.
 */
class CategoryLocalValue(private val base: ViewConfiguration) : ViewConfiguration by base
