/*
 * Loads the current palette id's base image, optional colored image and line-art region bitmap
 * into GL textures and passes them to the mesh, brush and overlay renderers. updateTexture calls
 * GLES20 directly, so it needs a current GL context, and it needs settings and a positive
 * targetWidth/targetHeight. It finishes in setTexture, which sets up secondaryRenderer first
 * because that renderer's textureId becomes the mask given to mainRenderer and overlayRenderer.
 * Redraw and refresh requests are forwarded to listener on the UI thread, and mapToTexture turns
 * touch coordinates into image pixels through the brush renderer's camera.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.melnelia.color.view.ColorView
import draw.DrawPipeline
import app.gl.GlUtils
import events.RenderListener
import app.color.model.ColorMode
import app.color.model.ColorStyle
import app.render.ColorMode as RenderMode
import app.color.model.ShadowType as MosaicStyle
import app.color.model.PaletteManager
import app.color.model.ColorFileCache as PalettePaths
import overlay.OverlayRenderer
import screen.ScreenUtils
import app.dispatch2.FileUtils
import app.dispatch2.ThreadDispatcher
import java.io.File
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ImageRenderer(
    private val context: Context,
    @JvmField val colorView: ColorView
) : Callback, RenderListener {

    val drawPipeline = DrawPipeline(3, false)

    // 绘制引擎
    val mainRenderer = BrushRenderer(drawPipeline).apply {
        listener = this@ImageRenderer
        numberFilter.listener = this@ImageRenderer
    }

    // 底层着色/纹理渲染器
    val secondaryRenderer = ColorMeshRenderer(drawPipeline).apply {
        listener = this@ImageRenderer
        listener2 = this@ImageRenderer
    }

    // 顶层覆盖层渲染器
    val overlayRenderer = OverlayRenderer(this)

    // 状态管理
    @JvmField var listener: RenderListener? = null

    /**
     * Becomes true only after both the base texture and the region texture load, and setTexture
     * does nothing while it is false.
     */
    private var textureReady = false

    /**
     * GL texture names, where 0 means nothing is loaded; every reload deletes the previous
     * baseTexture, textureId and colorTexture first.
     */
    private var baseTexture = 0

    /**
     * Nonzero only when a colored file exists and the style or mode is Colored; zero switches the
     * renderers to single-texture, Mono output.
     */
    private var colorTexture = 0

    /**
     * Size of the region bitmap, used as the canvas size for secondaryRenderer and mainRenderer.
     */
    private var imageWidth= 0
    private var imageHeight = 0

    var settings: PaletteManager? = null

    // 尺寸信息
    var targetWidth = 0
    /**
     * View size used to pick the decode sample size and set the brush viewport; updateTexture
     * returns early unless both are positive.
     */
    var targetHeight = 0

    // 视觉配置
    val clearColor = FloatArray(4) { 1f }
    var mosaicStyle = MosaicStyle.MOSAIC_BLUE
    internal var colorMode: RenderMode = RenderMode.Coloring
    private var textureId = 0

    @Volatile
    private var stopped = false

    var visible = true

    var active = true
    /**
     * Set true only when setTexture completes the chain, and after that updateTexture returns
     * immediately; the early returns in setTexture set it back to false.
     */
    private val loading = AtomicBoolean(false)

    private val pendingTasks = LinkedList<Any>()

    /** 加载底图、着色图和线稿纹理，并配置各渲染器 */
    fun updateTexture() {
        val manager = settings ?: return
        if (loading.get()) return
        // 视图尺寸未就绪
        if (targetWidth <= 0 || targetHeight <= 0) return

        // id is force-unwrapped below, so a null currentId throws instead of returning.
        val id = manager.currentId

        val baseBitmap: Bitmap?
        if (colorMode == RenderMode.Coloring) {
            // 上色模式，加载原始底图纹理
            GlUtils.deleteTextures(baseTexture, textureId, colorTexture)
            baseTexture = GlUtils.loadTextureFromAsset(0, 126, PalettePaths.getOriginPath(id!!), false)
            baseBitmap = null
        } else {
            // 其他模式，按视图尺寸解码底图
            GlUtils.deleteTextures(baseTexture, textureId, colorTexture)
            val path = PalettePaths.getOriginPath(id!!)
            baseBitmap = try {
                if (targetWidth > 0 && targetHeight > 0) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, options)
                    val outHeight = options.outHeight
                    val outWidth = options.outWidth
                    // 以 2 的幂缩小采样，且不小于目标尺寸
                    var sampleSize = 1
                    if (outHeight > targetHeight || outWidth > targetWidth) {
                        val halfHeight = outHeight / 2
                        val halfWidth = outWidth / 2
                        while (halfHeight / sampleSize >= targetHeight && halfWidth / sampleSize >= targetWidth) {
                            sampleSize *= 2
                        }
                    }
                    options.inSampleSize = sampleSize
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeFile(path, options)
                } else {
                    BitmapFactory.decodeFile(path)
                }
            } catch (e: Throwable) {
                null
            }
            baseTexture = if (baseBitmap == null) 0 else {
                GlUtils.loadTexture(baseBitmap, 0, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, true)
            }
        }
        // Reset before the reloads so that a failed load leaves 0 in these fields.
        textureId = 0
        colorTexture = 0

        // Without a base texture the renderers are not reconfigured; a redraw is still posted to
        // the UI thread.
        if (baseTexture == 0) {
            textureReady = false
            ThreadDispatcher.postOnUi(::requestRedraw)
            return
        }
        // 加载着色图
        var existColored = false
        PalettePaths.getColoredPath(id).let {
            if (!it.isNullOrEmpty()) {
                // If the existence check itself throws, the colored image is treated as absent.
                existColored = runCatching { File(it).exists() }.getOrDefault(false)
            }
        }

        if (existColored){
            if (manager.style == ColorStyle.Colored || manager.mode == ColorMode.Colored) {
                // 着色图存在
                colorTexture = GlUtils.loadTextureFromAsset(0, 126, PalettePaths.getColoredPath(id), false)
            }
        }

        // 加载线稿
        val result = FileUtils.loadBitmap(0, 0, PalettePaths.getRegionPath(id))
        if (result != null) {
            // 原始尺寸
            imageWidth = result.width
            imageHeight = result.height
            // 线稿纹理
            val texIds = IntArray(1)
            GLES20.glGenTextures(1, texIds, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texIds[0])

            // Nearest filtering keeps each sampled texel equal to a real region pixel rather than
            // a blend of neighbouring regions.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST.toFloat())
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, result, 0)

            textureId = texIds[0]
        }

        if (textureId == 0) {
            textureReady = false
            ThreadDispatcher.postOnUi(::requestRedraw)
            return
        }

        // A missing detail gives the pipeline an empty color list, and coloredItems is copied so
        // later changes to the manager are not seen here.
        val colorItems = manager.detail?.colorList ?: SparseArray()
        val coloredRegions = manager.coloredItems.toList()

        drawPipeline.setData(colorItems, coloredRegions)

        // The region bitmap is also handed to colorView, on the UI thread.
        ThreadDispatcher.postOnUi { colorView.onRegionLoaded(result) }
        textureReady = true
        setTexture()
    }

    private fun setTexture() {
        if (!textureReady) return
        if (textureId == 0){
            loading.set(false)
            ThreadDispatcher.postOnUi(::requestRedraw)
            return
        }
        val w = imageWidth
        val h = imageHeight
        // 底层蒙版
        val renderer = secondaryRenderer
        // The mesh renderer works at image size, not view size.
        renderer.onSizeChanged(w, h)
        if (colorTexture != 0) {
            renderer.setTextures(textureId, colorTexture)
        } else {
            // Without a colored texture the mesh renderer is forced to Normal mode and gets the
            // region texture only.
            renderer.colorMode = ColorMode.Normal
            renderer.setTextures(textureId)
        }

        val maskTexture = renderer.textureId
        // A non-positive mask means the mesh renderer could not produce its output, so the brush
        // and overlay layers are left unconfigured.
        if (maskTexture <= 0) {
            loading.set(false)
            ThreadDispatcher.postOnUi(::requestRedraw)
            return
        }

        val grayscale = colorTexture == 0
        // Only the grayscale case sets the sketch style; a colored load does not change it back
        // here.
        if (grayscale) {
            mainRenderer.sketchStyle = ColorStyle.Mono
            overlayRenderer.sketchStyle = ColorStyle.Mono
        }

        // 主渲染层
        mainRenderer.onSizeChanged(width = targetWidth, height = targetHeight)
        mainRenderer.setSize(w, h)
        if (colorTexture != 0) {
            mainRenderer.setViewport(textureId, maskTexture, baseTexture, colorTexture)
            overlayRenderer.setOverlay(maskTexture, baseTexture, colorTexture)
        } else {
            mainRenderer.setViewport(
                textureId,
                maskTexture,
                baseTexture,
                0
            )

            overlayRenderer.setOverlay(
                maskTexture,
                baseTexture
            )
        }

        loading.set(true)
    }

    /** 按马赛克样式更新主渲染器的阴影填充 */
    fun updateMode() {
        // 应用模式配置
        mainRenderer.run {
            // Ordinals 0 and 1 use a bitmap shadow and 2 and 3 use a flat color; any other ordinal
            // changes nothing but still asks for a render.
            when (mosaicStyle.ordinal) {
                0, 1 -> {
                    // 位图阴影，回放时不切换
                    val path = mosaicStyle.resId
                    // During replay the bitmap shadow is left as it is.
                    if (colorMode != RenderMode.Replay) {
                        shadowMode = ReplayFillMode.Bitmap
                        clearRequested.set(false)
                        pendingColor = path
                        // The bitmap is loaded through a posted task rather than here.
                        postEvent(BitmapLoadTask(this, 0))
                    }
                }
                2, 3 -> {
                    // For the color styles resId is a color resource that is turned into an ARGB
                    // int and written into shadowColor.
                    val color = ContextCompat.getColor(context, mosaicStyle.resId)
                    shadowMode = ReplayFillMode.Color
                    GlUtils.setColorComponents(shadowColor, color)
                    refresh()
                }
            }
        }
        onDone()
    }

    override fun requestRedraw() {
        // While the overlay is animating, a render is also requested directly so the animation
        // keeps advancing.
        if (overlayRenderer.animating) {
            onDone()
        }
        ThreadDispatcher.postOnUi { listener?.requestRedraw() }
    }

    override fun refresh() {
        ThreadDispatcher.postOnUi { listener?.refresh() }
    }

    /** 请求 GL 线程重绘 */
    override fun onDone() {
        colorView.requestRender()
    }

    companion object {
        /** 将视图坐标映射为图像像素坐标，不在内容区域内时返回 (-1, -1) */
        @JvmStatic
        fun mapToTexture(renderer: ImageRenderer, x: Float, y: Float): Point{

            var result = Point(-1, -1)

            renderer.mainRenderer.apply {
                // Returns (-1, -1) unless the camera's dirty flag is set.
                if (!camera.dirty) return result
                val rect = camera.contentRect
                val outRect = RectF(rect)
                // A negative inset grows the rect by about 20 dp on each side; at density 2 this
                // is -(40.5).toInt() = -40 px, so touches just outside the content still count.
                val inset = -(20F * ScreenUtils.density + 0.5F).toInt().toFloat()
                outRect.inset(inset, inset)
                val valid = outRect.contains(x, y)
                if (!valid) return result
                // 保存触摸点
                result.x = ((x - rect.left) / rect.width() * canvasWidth + 0.5f).toInt()
                result.y = ((y - rect.top) / rect.height() * canvasHeight + 0.5f).toInt()
                val vLimitW = canvasWidth
                val vLimitH = canvasHeight
                // X 坐标边界检查
                if (result.x < 0) result.x = 0 else if (result.x >= vLimitW) result.x = vLimitW - 1

                // Y 坐标边界检查
                if (result.y < 0) result.y = 0 else if (result.y >= vLimitH) result.y = vLimitH - 1

            }
            return result
        }


    }
}
