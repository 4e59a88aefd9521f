/*
 * Renders a zoomable, pannable canvas with OpenGL ES 2.0 and can then draw a layer of number
 * labels over its colour regions. drawStroke works in two passes. The first pass draws the canvas
 * as one full-viewport quad through this program, using the camera's matrix and uniforms built
 * from the renderer's fields. The second pass, run only when the number filter is enabled, draws
 * one small quad per digit through the filter's own program. translateCamera and panCanvas move
 * both cameras together, while setSize and createProgram give them their canvas and view sizes.
 * updateScale turns the current zoom into the smoothLine and scaleFactor values that the next draw
 * uploads.
 */
package app.render

import android.opengl.GLES20
import android.opengl.Matrix
import android.util.SparseArray
import draw.DrawPipeline as AdDataMapper
import app.color.model.ColorRegion
import androidx.core.math.MathUtils as MathHelper
import app.numbers.FloatEquality
import java.util.concurrent.atomic.AtomicBoolean
import screen.ScreenUtils

class BrushRenderer(
    colorMesh: AdDataMapper
) : GlProgram(false) {

    /**
     * Fractions of the shorter view side used by panCanvas. Once the content has moved this close
     * to an edge, further movement in that direction is halved.
     */
    val edgeRatioX: Float = 0.495f
    val edgeRatioY: Float = 0.495f
    /**
     * Zoom limits. translateCamera checks them against the current scale, and updateScale divides
     * by maxScale to get scaleFactor.
     */
    val minScale: Float = 0.816f
    val maxScale: Float = 15.056f
    var viewX: Int = 0
    var viewY: Int = 0
    var viewWidth: Int = 0
    var shadowTexture: Int = 0
    var shadowTextureHeight: Int = 0
    var maskTextureHeight: Int = 0
    var textureHeight: Int = 0
    val snapRatio: Float = 0.892f
    /**
     * Only a mode whose name equals "normal", ignoring case, uploads colorType 1. Every other mode
     * uploads 2.
     */
    var colorType: app.color.model.ColorMode = app.color.model.ColorMode.Normal
    var sketchStyle: app.color.model.ColorStyle = app.color.model.ColorStyle.Mono
    /**
     * Kept as an int so it can go straight into the smoothLine uniform. updateScale sets it to 1
     * above minCanvasScale and to 0 otherwise.
     */
    var smoothLineEnabled: Int = 0
    var scaleFactor: Float = 1.0f
    val numberFilter: NumberFilter = NumberFilter(colorMesh)
    var shadowLayerEnabled: Boolean = true
    /**
     * Scale above which smooth lines switch on. This is only a default; setSize recomputes it from
     * the canvas and view sizes.
     */
    var minCanvasScale: Float = 2.0f
    var currentGroup: Float = 0.0f
    val clearRequested: AtomicBoolean = AtomicBoolean(false)
    var smoothingOn: Boolean = false
    /**
     * Number of times the shadow texture repeats across the canvas on each axis. setViewport
     * derives them, and getAttribLocations uploads them through shadowTileFactor in Bitmap shadow
     * mode.
     */
    var shadowTileX: Float = 1.0f
    var shadowTileY: Float = 1.0f
    val shadowTileFactor: FloatArray = FloatArray(2)
    /**
     * Opaque grey RGBA. It is uploaded only when shadowMode is not Bitmap; prepare overwrites it.
     */
    val shadowColor: FloatArray = floatArrayOf(0.5f, 0.5f, 0.5f, 1.0f)
    var shadowMode: ReplayFillMode = ReplayFillMode.Bitmap
    var colorMode: ColorMode = ColorMode.Coloring
    val camera: TransformMatrix = TransformMatrix()
    var pendingColor: Int? = null

    init {
        this.ready = true
        this.srcBlend = GLES20.GL_ONE
        this.dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA
        this.camera.maxScaleX = 1f
        this.loadVertexShader("render/vertex_mat.glsl")
        this.loadFragmentShader("render/final_frag.glsl")
    }

    /**
     * Property initializers run in declaration order, so this task is built after the init block
     * has loaded both shaders.
     */
    val strokeGroup: BitmapLoadTask = BitmapLoadTask(this, 1)

    /**
     * x and y are zoom factors for each axis, and f2 and f3 are the pivot passed on to zoom. Both
     * cameras receive the same factors.
     */
    fun translateCamera(x: Float, y: Float, f2: Float, f3: Float) {
        var f4: Float
        var f5: Float

        // Locks the matrix while copying it, so the two scale entries come from one consistent
        // snapshot.
        synchronized(this.camera.matrix) {
            this.camera.matrix.getValues(this.camera.matrixValues)
            this.camera.tmpPoint[0] = this.camera.matrixValues[0].also { f4 = it }
            this.camera.tmpPoint[1] = this.camera.matrixValues[4].also { f5 = it }
        }

        // Stop zooming further once the current scale has reached a limit
        val f6 = if ((x > 1.0f && f4 >= this.maxScale) || (x < 1.0f && f4 <= this.minScale)) {
            1.0f
        } else {
            x
        }
        val f7 = if ((y > 1.0f && f5 >= this.maxScale) || (y < 1.0f && f5 <= this.minScale)) {
            1.0f
        } else {
            y
        }

        // When neither axis changes, it returns before zooming, so the scale uniforms are not
        // recomputed.
        if (FloatEquality.isNearZero(f6 - 1.0f) && FloatEquality.isNearZero(f7 - 1.0f)) {
            return
        }
        this.camera.zoom(f6, f7, f2, f3)
        val numberFilter = this.numberFilter

        if (numberFilter.enabled) {
            numberFilter.digitDrawer.zoom(f6, f7, f2, f3)
        }

        this.updateScale()
    }

    /**
     * Stores the viewport and registers textures. Mask and shadow textures are appended only when
     * their stored heights are non-zero.
     */
    fun setViewport(x: Int, y: Int, w: Int, h: Int) {
        this.viewX = x
        this.viewY = y
        this.viewWidth = w
        this.maskTextureHeight = h
        setTextures(x, y, w)

        if (this.maskTextureHeight != 0) {
            appendTextures(this.maskTextureHeight)
        }
        if (this.shadowTextureHeight != 0) {
            appendTextures(this.shadowTextureHeight)
        }
        // Example: canvasWidth 2000 and textureHeight 500 give shadowTileX 4. The factors are left
        // unchanged while either divisor is zero.
        if (this.textureHeight > 0 && this.shadowTexture > 0) {
            this.shadowTileX = this.canvasWidth.toFloat() / this.textureHeight.toFloat()
            this.shadowTileY = this.canvasHeight.toFloat() / this.shadowTexture.toFloat()
        }
    }

    /**
     * Uploads every uniform from the current fields. drawStroke calls it after glUseProgram,
     * because glUniform calls apply to whichever program is in use.
     */
    override fun getAttribLocations() {
        super.getAttribLocations()
        val uMVPMatrix = GLES20.glGetUniformLocation(this.program, "uMVPMatrix")
        val uTexMatrix = GLES20.glGetUniformLocation(this.program, "uTexMatrix")
        GLES20.glUniformMatrix4fv(uMVPMatrix, 1, false, this.camera.matrixValues, 0)
        // A shared buffer is reset to identity each time before upload, so anything left in it by
        // other code is overwritten.
        val identity = TransformMatrix.IDENTITY_BUFFER
        Matrix.setIdentityM(identity, 0)
        GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, identity, 0)
        val colorTypeValue =
            if (this.colorType.name.equals("normal", ignoreCase = true)) {
                1
            } else {
                2
            }
        this.setUniformInt(colorTypeValue, "colorType")
        this.setUniformInt(this.sketchStyle.code, "sketchType")
        this.setUniformInt(this.smoothLineEnabled, "smoothLine")
        this.setUniformFloat("scaleFactor", this.scaleFactor)
        this.setUniformFloat("curGroup", this.currentGroup)
        this.setUniformInt(this.shadowMode.code, "shadowMode")
        // Bitmap mode tiles the shadow texture; any other mode fills with the flat shadowColor
        // instead.
        if (this.shadowMode == ReplayFillMode.Bitmap) {
            val tileFactorLocation = GLES20.glGetUniformLocation(this.program, "shadowTileFactor")
            this.shadowTileFactor[0] = this.shadowTileX
            this.shadowTileFactor[1] = this.shadowTileY
            GLES20.glUniform2fv(tileFactorLocation, 1, this.shadowTileFactor, 0)
        } else {
            GLES20.glUniform4fv(
                GLES20.glGetUniformLocation(this.program, "shadowColor"),
                1,
                this.shadowColor,
                0
            )
        }
    }

    /**
     * Sets the canvas size in pixels. The cameras translate to the canvas size and rebuild their
     * matrices.
     */
    fun setSize(w: Int, h: Int) {
        val f: Float
        val f2: Float
        val f3: Float
        val f4: Float
        val f5: Float
        this.canvasWidth = w
        this.canvasHeight = h
        f = this.width.toFloat()
        f2 = this.height.toFloat()
        f3 = w.toFloat()
        f4 = h.toFloat()
        // Canvas-to-view ratio on the side that fits first, plus 0.5. Example: view 1080×1920 and
        // canvas 2000×2000: 0.5625 > 1 is false, so 2000/1080 ≈ 1.85 + 0.5 ≈ 2.35.
        this.minCanvasScale = (if (f / f2 > f3 / f4) f4 / f2 else f3 / f) + 0.5f
        this.camera.translateX = f3
        this.camera.translateY = f4
        this.camera.resetMatrix()
        this.camera.updateMvp()
        if (this.numberFilter.enabled) {
            this.numberFilter.canvasWidth = w
            this.numberFilter.canvasHeight = h
            val digitCamera = this.numberFilter.digitDrawer
            digitCamera.translateX = f3
            digitCamera.translateY = f4
            digitCamera.resetMatrix()
            digitCamera.updateMvp()
            // Ratio of the filter's shorter side to the canvas's longer side. It converts the
            // label sizes from screen pixels into canvas units.
            f5 = (
                    Math.min(this.numberFilter.width, this.numberFilter.height).toFloat()
                            / Math.max(w, h).toFloat()
                    )
            val f6 = ScreenUtils.density
            // 12 and 32 density-scaled units are rounded to pixels, then divided by f5. Example:
            // density 3 gives 36; with f5 = 0.54, digitWidth is about 66.7.
            this.numberFilter.digitWidth = (12.0f * f6 + 0.5f).toInt() / f5
            this.numberFilter.digitHeight = (32.0f * f6 + 0.5f).toInt() / f5
        }
    }

    /**
     * x is negated before translating the camera. The same offsets move the number filter, so the
     * labels stay aligned with the canvas.
     */
    fun panCanvas(x: Float, y: Float) {
        var f: Float = -x
        var f2: Float = y
        val rect = this.camera.contentRect
        val w: Int = this.width
        val h: Int = this.height

        // Movement past the edge limits is damped by half
        val f7: Float = if (w > h) h.toFloat() else w.toFloat()
        if (rect.right <= f7 * this.edgeRatioX && f < 0.0f) {
            f /= 2.0f
        }
        val f8: Float = if (w > h) h.toFloat() else w.toFloat()
        if (rect.left >= w - this.edgeRatioX * f8 && f > 0.0f) {
            f /= 2.0f
        }
        val f9: Float = if (w > h) h.toFloat() else w.toFloat()
        if (rect.bottom <= this.edgeRatioY * f9 && f2 > 0.0f) {
            f2 /= 2.0f
        }
        val f10: Float = if (w > h) h.toFloat() else w.toFloat()
        if (rect.top >= h - this.edgeRatioY * f10.toFloat() && f2 < 0.0f) {
            f2 /= 2.0f
        }
        this.camera.translate(f, f2)
        this.numberFilter.setPosition(f, f2)
    }

    /**
     * First pass: draws the canvas quad with this program.
     */
    fun drawStroke() {
        if (this.program != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            if (this.ready) {
                GLES20.glEnable(GLES20.GL_BLEND)
                GLES20.glBlendFunc(this.srcBlend, this.dstBlend)
            }

            GLES20.glViewport(0, 0, this.width, this.height)

            GLES20.glUseProgram(this.program)

            // Clears only when drawing is enabled; otherwise the quad blends over what is already
            // in the framebuffer.
            if (this.drawEnabled) {
                GLES20.glClearColor(
                    this.blendColor[0],
                    blendColor[1],
                    blendColor[2],
                    blendColor[3]
                )
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            }

            // Uniforms are uploaded before pending tasks run and before the attribute pointers are
            // set. The program must already be in use at this point.
            this.getAttribLocations()
            this.runPendingTasks()
            this.vertexBuffer.position(0)
            GLES20.glVertexAttribPointer(
                this.positionHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                this.vertexBuffer
            )

            GLES20.glEnableVertexAttribArray(this.positionHandle)
            this.texCoordBuffer.position(0)
            GLES20.glVertexAttribPointer(
                this.texCoordHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                this.texCoordBuffer
            )

            GLES20.glEnableVertexAttribArray(this.texCoordHandle)
            this.bindUniformTextures()

            // Four vertices in a triangle strip make the single full-view rectangle.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

            if (this.ready) {
                GLES20.glDisable(GLES20.GL_BLEND)
            }

            GLES20.glDisableVertexAttribArray(this.positionHandle)

            GLES20.glDisableVertexAttribArray(this.texCoordHandle)

            this.bindTextures()

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

            GLES20.glUseProgram(0)
        }
        // Second pass: draws the digit labels with the number filter's program, into the filter's
        // own viewport.
        if (this.shadowLayerEnabled) {
            val numberFilter = this.numberFilter
            if (numberFilter.enabled && numberFilter.program != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glViewport(0, 0, numberFilter.width, numberFilter.height)
                if (numberFilter.ready) {
                    GLES20.glEnable(GLES20.GL_BLEND)
                    GLES20.glBlendFunc(numberFilter.srcBlend, numberFilter.dstBlend)
                }
                GLES20.glUseProgram(numberFilter.program)
                numberFilter.positionHandle =
                    GLES20.glGetAttribLocation(numberFilter.program, "aPos")
                numberFilter.texCoordHandle =
                    GLES20.glGetAttribLocation(numberFilter.program, "aTexCoord")

                GLES20.glEnableVertexAttribArray(numberFilter.positionHandle)
                GLES20.glEnableVertexAttribArray(numberFilter.texCoordHandle)
                numberFilter.runPendingTasks()
                numberFilter.bindUniformTextures()
                val digitCamera = numberFilter.digitDrawer
                val rect = digitCamera.contentRect
                val left = rect.left
                val rect2 = digitCamera.viewRect
                // Visible part of the content, in content coordinates
                if (left >= 0.0f && rect.right <= digitCamera.viewWidth && rect.top >= 0.0f && rect.bottom <= digitCamera.viewHeight) {
                    rect2.set(
                        0.0f,
                        0.0f,
                        digitCamera.translateX,
                        digitCamera.translateY
                    )
                } else {
                    val right = rect.right
                    val top = rect.top
                    val bottom = rect.bottom
                    val f1 = if (left < 0.0f) 0.0f else left
                    val viewWidth = digitCamera.viewWidth
                    val f2 = if (right > viewWidth) viewWidth else right
                    val f3 = if (top < 0.0f) 0.0f else top
                    val viewHeight = digitCamera.viewHeight
                    val f4 = if (bottom > viewHeight) viewHeight else bottom
                    val f5 = (f1 - left) / rect.width()
                    val f6 = digitCamera.translateX * f5
                    val f7 = (f2 - rect.left) / rect.width() * digitCamera.translateX
                    rect2.set(
                        f6,
                        (f3 - rect.top) / rect.height() * digitCamera.translateY,
                        f7,
                        (f4 - rect.top) / rect.height() * digitCamera.translateY
                    )
                }
                val regions = numberFilter.colorMesh.regions as SparseArray<*>
                val scale = digitCamera.getScaleX()
                val size = regions.size()
                for (i in 0 until size) {
                    val colorRegion = regions.valueAt(i) as ColorRegion?
                    if (colorRegion != null) {
                        // A region is labelled once zoom exceeds sizeScale - 0.5, or once its
                        // scaled label size (count × scale) reaches digitWidth.
                        val minScaleLimit = numberFilter.sizeScale - 0.5f
                        val count = colorRegion.count
                        if (scale > minScaleLimit || count * scale >= numberFilter.digitWidth) {
                            // Label height is count × 1.1, and each digit is 0.6 of that height
                            // wide. f5 is the left edge of the whole label centred on x, and f7 is
                            // the centre of the first digit.
                            val f2 = count * 1.1f
                            val f3 = 0.6f * f2
                            val colors = colorRegion.colors.value
                            val f4 = colors.size * f3
                            val f5 = colorRegion.x - f4 / 2.0f
                            val f6 = f3 / 2.0f
                            val f7 = f5 + f6
                            val f8 = colorRegion.y
                            val f9 = f8 - f2 / 2
                            // Draw one digit quad per color only when the label is on screen
                            if (f5 < rect2.right && rect2.left < f4 + f5 && f9 < rect2.bottom && rect2.top < f9 + f2) {
                                val colorCount = colors.size
                                for (i2 in 0 until colorCount) {
                                    val intValue = colors[i2]
                                    val f10 = i2 * f3 + f7
                                    val uMVPMatrix =
                                        GLES20.glGetUniformLocation(numberFilter.program, "uMVPMatrix")
                                    val uTexMatrix =
                                        GLES20.glGetUniformLocation(numberFilter.program, "uTexMatrix")
                                    GLES20.glUniformMatrix4fv(
                                        uMVPMatrix,
                                        1,
                                        false,
                                        digitCamera.matrixValues,
                                        0
                                    )
                                    val identity = TransformMatrix.IDENTITY_BUFFER
                                    Matrix.setIdentityM(identity, 0)
                                    GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, identity, 0)
                                    // The atlas has cells 0.2 wide. A value above 4 uses column
                                    // value-5 in the v 0.5–1.0 half; otherwise it uses the 0.0–0.5
                                    // half. Example: 7 maps to u 0.4–0.6 and v 0.5–1.0.
                                    val f11 =
                                        (if (intValue > 4) (intValue - 5).toFloat() else intValue.toFloat()) * 0.2f
                                    val f12 = 0.2f + f11
                                    val f13: Float = if (intValue > 4) 0.5f else 0.0f
                                    val f14 = f13 + 0.5f
                                    val texCoords = numberFilter.texCoords
                                    texCoords[0] = f11
                                    texCoords[1] = f14
                                    texCoords[2] = f12
                                    texCoords[3] = f14
                                    texCoords[4] = f11
                                    texCoords[5] = f13
                                    texCoords[6] = f12
                                    texCoords[7] = f13

                                    numberFilter.texCoordBuffer.clear()
                                    numberFilter.texCoordBuffer.put(texCoords)
                                    numberFilter.texCoordBuffer.position(0)
                                    GLES20.glVertexAttribPointer(
                                        numberFilter.texCoordHandle,
                                        2,
                                        GLES20.GL_FLOAT,
                                        false,
                                        0,
                                        numberFilter.texCoordBuffer
                                    )

                                    // Converts the digit box from canvas units to normalised
                                    // device coordinates, flipping y. Example: with canvasWidth
                                    // 2000, x = 1000 maps to 0.
                                    val f15 = f2 / 2.0f
                                    val f16 = numberFilter.canvasWidth.toFloat()
                                    val f17 = numberFilter.canvasHeight.toFloat()
                                    val f18 = (f10 - f6) / f16 * 2.0f + -1.0f
                                    val f19 = (1.0f - (f15 + f8) / f17) * 2.0f + -1.0f
                                    val f20 = (f10 + f6) / f16 * 2.0f + -1.0f
                                    val f21 = (1.0f - (f8 - f15) / f17) * 2.0f + -1.0f
                                    // The vertex order matches the texture coordinates above: the
                                    // first two vertices use row f19 with v = f14, and the last
                                    // two use row f21 with v = f13.
                                    val vertices = numberFilter.vertices
                                    vertices[0] = f18
                                    vertices[1] = f19
                                    vertices[2] = f20
                                    vertices[3] = f19
                                    vertices[4] = f18
                                    vertices[5] = f21
                                    vertices[6] = f20
                                    vertices[7] = f21
                                    numberFilter.vertexBuffer.clear()
                                    numberFilter.vertexBuffer.put(vertices)
                                    numberFilter.vertexBuffer.position(0)
                                    GLES20.glVertexAttribPointer(
                                        numberFilter.positionHandle,
                                        2,
                                        GLES20.GL_FLOAT,
                                        false,
                                        0,
                                        numberFilter.vertexBuffer
                                    )

                                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                                }
                            }
                        }
                    }
                }
                if (numberFilter.ready) {
                    GLES20.glDisable(GLES20.GL_BLEND)
                }

                GLES20.glDisableVertexAttribArray(numberFilter.positionHandle)
                GLES20.glDisableVertexAttribArray(numberFilter.texCoordHandle)
                numberFilter.bindTextures()
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                GLES20.glUseProgram(0)
            }
        }
    }

    /**
     * After the base program is created, the camera takes the surface size as its view and the
     * number filter is resized to match.
     */
    override fun createProgram() {
        super.createProgram()

        val f: Float = this.width.toFloat()
        val f2: Float = this.height.toFloat()
        this.camera.viewWidth = f
        this.camera.viewHeight = f2
        this.camera.resetMatrix()
        this.numberFilter.onSizeChanged(this.width, this.height)
    }

    /** Redraws with the current settings (uniforms are read on every draw). */
    fun refresh() {
        notifyDrawn()
    }

    /**
     * Replay setup (FrameRenderer, the time-lapse video): replay mode with a plain white shadow
     * instead of the shadow pattern, as the replay view sets it up (ColorViewBinder).
     */
    fun prepare() {
        colorMode = ColorMode.Replay
        // Selects the shadowColor branch in getAttribLocations instead of the tiled bitmap.
        shadowMode = ReplayFillMode.Color
        app.gl.GlUtils.setColorComponents(shadowColor, -1)
    }

    /**
     * Called after each zoom that changes the scale. Both derived values are read as uniforms on
     * the next draw.
     */
    fun updateScale() {
        val scaleX: Float = this.camera.getScaleX()
        val f2: Float = this.minCanvasScale
        this.smoothLineEnabled = if (scaleX > f2) {
            1
        } else {
            0
        }
        // Example: scale 7.528 gives 7.528 / 15.056 = 0.5. Any scale below 1 counts as 1, giving
        // about 0.066.
        this.scaleFactor = MathHelper.clamp(
            Math.max(
                camera.getScaleX(),
                1.0f
            ) / this.maxScale, 0.0f, 1.0f
        )
    }
}
