/*
 * A TextureView implementing IndexedButtonRecompose that keeps its render mode and frame rate in
 * its own fields and forwards each change to the GLThread when one is set. The constructor
 * registers a GLTextureSurfaceListener built on this view as the real surface listener. On detach
 * or finalization, a live thread is asked to exit and the reference is dropped.
 */
package com.melnelia.color.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import app.marker.GLThread
import app.marker.Marker
import app.task.GlRenderer as IndexedButtonRecompose
import app.task.GLTextureSurfaceListener

open class GLTextureView : TextureView, IndexedButtonRecompose {

	companion object {
		const val DEFAULT_THREAD_ID = 0
	}

	@JvmField
	val eventQueue = ArrayList<Any>()
	@JvmField
	var renderMode = 0
	@JvmField
	var frameRate = 60
	@JvmField
	var glThread: GLThread? = null
	@JvmField
	var surfaceTextureListener: SurfaceTextureListener? = null
	@JvmField
	var onCreateGLContextListener: Marker? = null

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(
		context: Context, attrs: AttributeSet?, defStyleAttr: Int 
	) : super(context, attrs, defStyleAttr) {
		super.setSurfaceTextureListener(GLTextureSurfaceListener(this))
	}

	protected fun finalize() {
		if (glThread?.isAlive == true) {
			glThread?.requestExit()
		}
		glThread = null
	}

	/**
	 * Yields -1 whenever no thread is set.
	 */
	fun getGLThreadId(): Long = glThread?.id ?: -1L

	/**
	 * Without a thread, returns the last mode given to setRenderMode, which starts at 0.
	 */
	fun getRenderMode() = glThread?.renderMode ?: renderMode

	override fun onDetachedFromWindow() {
		if (glThread?.isAlive == true) {
			glThread?.requestExit()
		}
		glThread = null
		super.onDetachedFromWindow()
	}

	/**
	 * Stored first so the rate is kept even while glThread is null.
	 */
	fun setFrameRate(frameRate: Int) {
		this.frameRate = frameRate
		this.glThread?.setFrameRate(frameRate)
	}

	fun setOnCreateGLContextListener(listener: Marker?) {
		onCreateGLContextListener = listener
	}

	fun setRenderMode(mode: Int) {
		renderMode = mode
		glThread?.setRenderMode(mode)
	}

	// Only stores the caller's listener; the internal listener stays registered on the view.
	override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
		surfaceTextureListener = listener
	}

	override fun onPause() {}

	override fun onResume() {}

	override fun setSurfaceSize(width: Int, height: Int) {}

	override fun requestExit() {}
}
