package app.data

/**
 * Written from its one caller, the loading page's author line (`app/tips/ImageComposables.kt`,
 * "Color from %1$s", picked by the picture id's hash): the first commit's list of names stands
 * nowhere in the tree, so these are placeholders.
 */
object ImageResources {
    val authorNames: List<String> = listOf("Artist 1", "Artist 2", "Artist 3", "Artist 4", "Artist 5")
}
