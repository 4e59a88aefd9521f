/*
 * Holds a named category with a start time and an insertion-ordered, duplicate-free set of images.
 */
package app.color.loader

data class CategoryInfo(val name: String, val startTime: Long, val imageList: MutableSet<Any?> = LinkedHashSet())
