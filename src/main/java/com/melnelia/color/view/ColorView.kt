package com.melnelia.color.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.AttributeSet
import app.color.model.ColorGroupInfo
import app.color.model.PaletteManager
import app.color.model.ShadowType
import app.colorview.ColorViewHolder
import app.gl.GlUtils
import app.render.ImageRenderer
import app.replay.ReplayListener
import app.task.GlRenderer

/** Called when a colour animation of the canvas ends; animated is false when it was skipped. */
fun interface ColorAnimListener {
    fun onDone(animated: Boolean)
}

/**
 * The colouring canvas. Its GL thread (started by GLTextureView once the surface exists) calls the
 * GlRenderer callbacks below, which draw the picture through imageRenderer: the colour mesh
 * first, the brush/shadow layer on top.
 */
class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLTextureView(context, attrs), GlRenderer {

    val imageRenderer = ImageRenderer(context, this)

    private var viewHolder: ColorViewHolder? = null
    private var replayListener: ReplayListener? = null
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
        if (reload) {
            queueEvent { imageRenderer.updateTexture() }
        }
        requestRender()
    }

    /** Same binding for a replay: the data is shown, never painted. */
    fun setReplayData(data: PaletteManager) {
        setPaintData(data, true)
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
    }

    /** The region map is decoded (posted to the UI thread by imageRenderer): rendering starts. */
    fun onRegionLoaded(regions: Bitmap?) {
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
