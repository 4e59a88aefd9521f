package com.melnelia.color.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.MotionEvent
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import app.dispatch2.ThreadDispatcher
import app.color.model.ColorGroupInfo
import app.color.model.ColoredEntry
import app.color.model.PaletteManager
import app.color.model.ShadowType
import app.colorview.ColorViewHolder
import app.gl.GlUtils
import app.render.ImageRenderer
import app.replay.ReplayListener
import app.task.GlRenderer
import events.RenderListener
import touch.TouchState

/** Called when a colour animation of the canvas ends; animated is false when it was skipped. */
fun interface ColorAnimListener {
    fun onDone(animated: Boolean)
}

/**
 * The colouring canvas. Its GL thread (started by GLTextureView once the surface exists) calls the
 * GlRenderer callbacks below, which draw the picture through imageRenderer: the colour mesh
 * first, the brush/shadow layer on top. It is imageRenderer's listener, told when the colour layer
 * falls idle (refresh).
 */
class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLTextureView(context, attrs), GlRenderer, RenderListener {

    val imageRenderer = ImageRenderer(context, this).also { it.listener = this }

    private var viewHolder: ColorViewHolder? = null
    private var replayListener: ReplayListener? = null
    /** The replayed picture's coloured regions (null once its end is reported), and how many were sent. */
    private var replayItems: List<ColoredEntry>? = null
    private var replaySent = 0
    private val replayFeed = Runnable { feedReplay() }
    /** Told when the current colour animation ends (RegionAnimEvent, group switch). */
    @JvmField
    var colorAnimListener: ColorAnimListener? = null
    /** Told when the canvas becomes active or inactive (app.render.CallbackDispatcher). */
    @JvmField
    var eventListener: events.ViewEventListener? = null
    private var categoryId: String? = null
    private var curColorGroup: ColorGroupInfo? = null

    /** Off for replay: the picture is only shown, touches change nothing. */
    var interactionEnabled = true

    /** Set while the page is leaving, so taps cannot change the painting any more. */
    private var interactionLocked = false

    /** True once the picture is complete (setState). */
    private var finished = false

    /** Touches go through its TouchGestureHandler (tap fills, long press picks, pan, pinch zoom). */
    val touchState = TouchState(context).also { it.targetView = this }

    /** The region map of the bound picture (ARGB = 255, group, region/256, region%256; 0 = line). */
    private var regionMap: Bitmap? = null
    private var regionId: String? = null
    private var started = false

    /** The page's listener (fills, picks, render start). */
    val listener: ColorViewHolder?
        get() = viewHolder

    fun setListener(listener: ColorViewHolder?) {
        viewHolder = listener
    }

    fun setCategoryId(id: String?) {
        categoryId = id
    }

    fun setReplayListener(listener: ReplayListener?) {
        replayListener = listener
    }

    /** The palette being painted (set by setPaintData). */
    val paletteManager: PaletteManager?
        get() = imageRenderer.settings

    fun setColorAnimListener(listener: ColorAnimListener?) {
        colorAnimListener = listener
    }

    fun setInteractionLocked(locked: Boolean) {
        interactionLocked = locked
    }

    /** Touches reach the picture only when neither replaying, locked nor finished. */
    fun canInteract(): Boolean = interactionEnabled && !interactionLocked && !finished

    /** Binds the palette to draw; reload queues a texture reload on the GL thread. */
    fun setPaintData(data: PaletteManager, reload: Boolean) {
        imageRenderer.settings = data
        val id = data.currentId
        if (id != null && id != regionId) {
            // A newly bound picture's saved fills go back into the colour layer.
            imageRenderer.secondaryRenderer.setColorData(data, true)
            // The region map the taps are tested against is decoded off the UI thread.
            regionId = id
            regionMap = null
            started = false
            Thread {
                val map = FileUtils.loadBitmap(0, 0, ColorFileCache.getRegionPath(id))
                ThreadDispatcher.postOnUi { if (regionId == id) onRegionLoaded(map) }
            }.start()
        }
        if (reload) {
            queueEvent { imageRenderer.updateTexture() }
        }
        requestRender()
    }

    /**
     * Same binding for a replay: the data is shown, never painted. The colour layer is cleared and
     * the coloured regions are fed back in, as FrameRenderer feeds the video.
     */
    fun setReplayData(data: PaletteManager) {
        setPaintData(data, true)
        val layer = imageRenderer.secondaryRenderer
        layer.setColorData(data, false)
        layer.drawEnabled = true
        replayItems = data.coloredItems.toList()
        replaySent = 0
        ThreadDispatcher.removeFromUi(replayFeed)
        feedReplay()
    }

    /** Sends the next batch (an 84th of the regions, at least 1) and posts the one after it 118 ms later. */
    private fun feedReplay() {
        val items = replayItems ?: return
        val end = minOf(replaySent + maxOf(items.size / 21 / 4, 1), items.size)
        imageRenderer.secondaryRenderer.addPoints(items.subList(replaySent, end), true)
        replaySent = end
        replayListener?.onReplayProgress(end * 100 / maxOf(items.size, 1))
        if (end < items.size) ThreadDispatcher.postOnUiDelayed(replayFeed, 118L)
    }

    /**
     * The colour layer fell idle (posted by imageRenderer): the colour animation that was waited for
     * has ended, and so has a replay whose regions are all sent.
     */
    override fun refresh() {
        colorAnimListener?.onDone(true)
        val items = replayItems ?: return
        if (replaySent < items.size) return
        replayItems = null
        replayListener?.onReplayEnd()
    }

    /** The group whose regions the next taps fill; the palette's current item follows it. */
    fun setCurColorGroup(group: ColorGroupInfo) {
        curColorGroup = group
        imageRenderer.settings?.currentItem = group
        requestRender()
    }

    fun setRenderBackgroundColor(color: Int) {
        GlUtils.setColorComponents(imageRenderer.clearColor, color)
        requestRender()
    }

    fun setShadowType(type: ShadowType) {
        imageRenderer.mosaicStyle = type
        imageRenderer.updateMode()
    }

    /** finished marks the picture complete (no more painting); the second flag is unused. */
    fun setState(finished: Boolean = false, animate: Boolean = true) {
        this.finished = finished
        requestRender()
    }

    fun playZoomBackAnim(anim: Boolean) {
        imageRenderer.mainRenderer.camera.resetAndUpdate()
        imageRenderer.mainRenderer.updateScale()
        requestRender()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = touchState.gestureHelper.onTouchEvent(event)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitCamera()
    }

    /**
     * Sizes the renderer's camera (pure matrix work, also done on the GL thread once it draws) so
     * that touches map to picture pixels as soon as the view and the region map have sizes.
     */
    private fun fitCamera() {
        val map = regionMap ?: return
        if (width <= 0 || height <= 0) return
        val renderer = imageRenderer.mainRenderer
        renderer.width = width
        renderer.height = height
        renderer.camera.viewWidth = width.toFloat()
        renderer.camera.viewHeight = height.toFloat()
        renderer.setSize(map.width, map.height)
        renderer.updateScale()
    }

    /** The region code (0 for none) and picture pixel under a view position. */
    private fun regionAt(x: Float, y: Float): Triple<Int, Int, Int> {
        val map = regionMap ?: return Triple(0, -1, -1)
        val p = ImageRenderer.mapToTexture(imageRenderer, x, y)
        if (p.x < 0 || p.y < 0 || p.x >= map.width || p.y >= map.height) return Triple(0, -1, -1)
        return Triple(map.getPixel(p.x, p.y), p.x, p.y)
    }

    /** A tap fills the region under it when its group is the selected one. */
    fun tapAt(x: Float, y: Float) {
        val (code, px, py) = regionAt(x, y)
        val group = curColorGroup ?: return
        if (code == 0 || Color.red(code) != group.groupIndex) return
        viewHolder?.onRegionFilled(code, px, py)
        requestRender()
    }

    /** A long press picks the colour group of the region under it. */
    fun pickColorAt(x: Float, y: Float) {
        val (code, _, _) = regionAt(x, y)
        if (code != 0) viewHolder?.onColorPicked(code)
    }

    /** Pinch zoom by factor about a focus point, within the renderer's scale limits. */
    fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // The camera's y axis points up (GL), the view's down.
        imageRenderer.mainRenderer.translateCamera(factor, factor, focusX, height - focusY)
        requestRender()
    }

    fun panBy(dx: Float, dy: Float) {
        // panCanvas damps the move past the edges; it takes the camera's signs (x reversed, y up).
        imageRenderer.mainRenderer.panCanvas(-dx, -dy)
        requestRender()
    }

    /** Runs on the GL thread, or once the thread exists when there is none yet. */
    fun queueEvent(event: Runnable) {
        val thread = glThread
        if (thread == null) {
            eventQueue.add(event)
        } else {
            synchronized(thread.stateLock) {
                thread.eventQueue.add(event)
                (thread.stateLock as java.lang.Object).notifyAll()
            }
        }
    }

    fun requestRender() {
        glThread?.let { app.marker.GLThread.requestRender(it) }
        reportZoom()
    }

    /**
     * Tells the page whether the camera stands away from the fitted picture (pinch, pan, a hint's zoom; the
     * zoom-back resets it): its listener's onSelectionChanged sets the page state that shows the zoom-back icon.
     */
    private fun reportZoom() {
        val camera = imageRenderer.mainRenderer.camera
        viewHolder?.onSelectionChanged(synchronized(camera.matrix) { !camera.matrix.isIdentity })
    }

    /** The region map is decoded (posted to the UI thread by imageRenderer): rendering starts. */
    fun onRegionLoaded(regions: Bitmap?) {
        // Reported once per picture, whether the GL thread's texture load or the tap map's decode
        // comes first.
        if (regions != null && regionMap == null) {
            regionMap = regions
            fitCamera()
        }
        if (started) return
        started = true
        if (regions == null) viewHolder?.onError() else viewHolder?.onStart()
    }

    /** Taps are locked while the picture is exported (share/save). */
    fun onExportStarted() {
        interactionLocked = true
    }

    fun onExportFinished() {
        interactionLocked = false
    }

    override fun onSurfaceCreated() {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        imageRenderer.targetWidth = width
        imageRenderer.targetHeight = height
        imageRenderer.mainRenderer.setSize(width, height)
        imageRenderer.updateTexture()
    }

    override fun onDrawFrame() {
        val clear = imageRenderer.clearColor
        GLES20.glClearColor(clear[0], clear[1], clear[2], clear[3])
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        if (imageRenderer.visible) {
            imageRenderer.secondaryRenderer.draw()
            imageRenderer.mainRenderer.drawStroke()
        }
        viewHolder?.onTick()
    }

    override fun onSurfaceDestroyed() {
        imageRenderer.secondaryRenderer.release()
        imageRenderer.mainRenderer.release()
        viewHolder?.onRelease()
    }
}
