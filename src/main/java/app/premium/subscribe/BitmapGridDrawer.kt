/*
 * A drawing callback that paints a 3-row by 4-column grid of images, tilted 10 degrees about the
 * canvas center. It reads two Compose states each time it draws: frameIndex rotates which images
 * fill the cells, and angle shifts every cell left by its value. Because it implements (DrawScope)
 * -> Unit, an instance can be passed wherever a DrawScope lambda is expected.
 */
package app.premium.subscribe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class BitmapGridDrawer(
    private val images: List<ImageBitmap>,
    private val spacing: Int,
    private val frameIndex: MutableIntState,
    private val angle: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val rows = 3
        val columns = 4

        // Grid tilted by 10 degrees around the center, shifted horizontally by the state value
        rotate(10f) {
                for (i in 0 until rows) {
                    for (j in 0 until columns) {
                        // Cells pick images cyclically. With 5 images and frameIndex 2, cell i=1,
                        // j=3 gives (3+3+2) % 5 = 3. An empty images list makes the modulo divide
                        // by zero.
                        val imageIndex = (i * rows + j + frameIndex.intValue) % images.size
                        val image = images[imageIndex]
                        val imageWidth = image.width
                        val imageHeight = image.height
                        val shift = -angle.floatValue

                        // Calculate the position of the image in the grid
                        val x = (j - 0.5f) * (imageWidth + spacing) + shift
                        // With height 100 and spacing 10, row 0 sits at y=-55 and row 2 at y=165.
                        // Fractional positions are truncated by toInt.
                        val y = (i - 0.5f) * (imageHeight + spacing)

                        drawImage(
                            image = image,
                            dstOffset = IntOffset(x.toInt(), y.toInt()),
                            dstSize = IntSize(imageWidth, imageHeight)
                        )
                    }
                }
        }
    }
}
