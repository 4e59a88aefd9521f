/*
 * Draws digits from a number texture loaded from assets, using flipped texture coordinates and
 * additive-over blending. Its position and scale come from digitDrawer, a TransformMatrix that is
 * resized and reset each time the program is rebuilt. When enabled is false, setPosition,
 * createProgram and onSizeChanged all return at once, so no program or texture is created.
 */
package app.render

import android.opengl.GLES20
import draw.DrawPipeline as AdDataMapper
import app.render.GlProgram as CategoryDataSource
import app.gl.GlUtils

class NumberFilter constructor(val colorMesh: AdDataMapper): CategoryDataSource(true) {
    val digitDrawer: TransformMatrix = TransformMatrix().apply { fitMode = 1 }

    val vertices = FloatArray(8)
    val texCoords = FloatArray(8)

    var numberTexture = 0
    val sizeScale: Float = 15.056f

    var enabled = true

    var digitWidth = 20.0f
    var digitHeight = 32.0f

    init {
        ready = true
        srcBlend = GLES20.GL_ONE
        dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA
        loadVertexShader("render/vertex_mat.glsl")
        loadFragmentShader("render/frag.glsl")
    }

    fun setPosition(newX: Float, newY: Float) {
        if (!enabled) return
        digitDrawer.translate(newX, newY)
    }



    override fun createProgram() {
        if (!enabled) return
        super.createProgram()
        // The texture is loaded only while numberTexture is 0, so later rebuilds reuse the same
        // texture id.
        if (numberTexture == 0) {
            numberTexture = GlUtils.loadTextureFromAsset(GLES20.GL_LINEAR_MIPMAP_LINEAR, 110, "render/number", false)
        }
        setTextures(numberTexture)
        // The drawer takes the view size set just before in onSizeChanged, then resets its matrix,
        // which discards any earlier translate or scale.
        val w = this.width.toFloat()
        val h = this.height.toFloat()
        digitDrawer.viewWidth = w
        digitDrawer.viewHeight = h
        digitDrawer.resetMatrix()
    }


    override fun onSizeChanged(width: Int, height: Int) {
        if (!enabled) return
        super.onSizeChanged(width, height)
    }
}
