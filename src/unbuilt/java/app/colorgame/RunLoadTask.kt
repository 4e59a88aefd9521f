/*
 * Runs the view model's loadColorResource for one image as a suspend task.
 */
package app.colorgame

internal class RunLoadTask(
    private val controller: ColorPaintViewModel,
    private val imageId: String,
    private val colorFilePath: String
) {
    suspend operator fun invoke() {
        controller.loadColorResource(imageId, colorFilePath)
    }
}
