/*
 * Draws a color clip on a GL render thread and feeds its colored strokes to the mesh renderer in
 * timed batches while a video recorder captures the output. drawFrame calls loadClip until a clip
 * and a positive surface size exist. It then clears to clearColor and draws the mesh and brush
 * layers each frame. A refresh request resets the recorder session's stroke cursor and calls its
 * feedFrames. That call adds one batch and, while strokes remain, reposts progressTask on the
 * background thread after 118 ms. Once finished is true, signalEndOfStream ends encoder input a
 * single time.
 */
package app.render2

import android.opengl.GLES20
import android.util.SparseArray
import draw.DrawPipeline as AdDataMapper
import app.color.model.ColorFileCache
import app.color.model.ColorMode
import app.color.model.ColoredEntry as ColorPoint
import app.color.model.ColorStyle
import app.color.model.PaletteManager
import app.dispatch2.FileUtils
import app.dispatch2.ThreadDispatcher
import app.dispatch2.ThreadType
import app.gl.GlUtils
import app.task.GlRenderer as Renderer
import app.marker.GLThread as WordRenderThread
import app.marker.GLLifecycle
import app.render.BrushRenderer
import app.render.Callback
import app.render.ColorMeshRenderer
import app.render.LoadResult
import app.task.ObserverHandle
import video.recording.VideoRecorder
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 色帖视频帧渲染器。
 *
 * 在 GL 渲染线程上加载色帖纹理与笔触数据，逐批送出笔触并渲染，
 * 全部送出后通知编码器结束输入。
 */
class FrameRenderer : GLLifecycle, Callback, Renderer {

    // ── 数据 ──
    var player: VideoRecorder? = null           // 录制器
    var clip: PaletteManager? = null           // 当前色帖

    // ── 纹理 ──
    var loadStatus = 0           // 原图纹理 ID
    var textureId = 0            // 区域纹理 ID
    var imageWidth = 0           // 区域位图宽度
    var imageHeight = 0          // 区域位图高度
    /**
     * A value of 0 makes loadClip force ColorMode.Normal on the renderer and ColorStyle.Mono on
     * the encoder.
     */
    var rotation = 0             // 彩色纹理 ID（未加载时为 0）

    // ── 表面 ──
    var surfaceWidth = 0
    var surfaceHeight = 0

    // ── 渲染管线 ──
    val frameBuffer = AdDataMapper(3, false)             // 笔触数据共享缓冲区
    val encoder = BrushRenderer(frameBuffer)
    val renderer = ColorMeshRenderer(frameBuffer)

    // ── 状态 ──
    var frameReady = false               // 纹理与笔触数据是否加载成功
    /**
     * Volatile, so a write is visible across threads; feedFrames sets it, start forces it true,
     * and signalEndOfStream acts only once it is true.
     */
    @Volatile var finished = false       // 笔触是否已全部送出
    /**
     * Set only at the end of a complete loadClip; drawFrame retries loading while it is false and
     * draws only while it is true.
     */
    val ready = AtomicBoolean(false)     // 渲染管线是否已就绪
    var thread: WordRenderThread? = null
    /**
     * All four RGBA components are 1, so each frame clears to opaque white.
     */
    val clearColor = FloatArray(4).apply { fill(1.0f) }

    // ── 渲染调度 ──
    var needsRefresh = true      // 下一帧是否需要重新开始送出笔触
    /**
     * feedFrames posts this with a 118 ms delay while strokes remain; it is removed before each
     * repost and in start.
     */
    val progressTask: ObserverHandle
    /**
     * Index of the last stroke in the previous batch; the next batch starts at this index.
     */
    var frameIndex = 0                   // 已送出笔触的位置
    var targetFps = 30                   // 目标帧率
    /**
     * A batch holds at most frameStep + 1 strokes.
     */
    var frameStep = 2                    // 每批送出的笔触数
    var lastPercent = 0 // 上次记录的进度百分比

    init {
        encoder.listener = this
        encoder.numberFilter.listener = this
        renderer.listener = this
        renderer.listener2 = this

        renderer.animDurationMs = 548
        encoder.numberFilter.enabled = false
        encoder.shadowLayerEnabled = false

        encoder.prepare()
        encoder.drawEnabled = true
        thread?.setRenderMode(0)
        thread?.setFrameRate(targetFps)

        progressTask = ObserverHandle(this, 2)
    }

    /** 清除尺寸与渲染状态。 */
    override fun resetState() {
        // With the sizes cleared, loadClip returns early until setSurfaceSize supplies a positive
        // surface.
        ready.set(false)
        imageWidth = 0
        imageHeight = 0
        surfaceWidth = 0
        surfaceHeight = 0
        renderer.release()
        encoder.release()
    }

    /** 笔触全部送出后通知编码器输入结束。 */
    override fun signalEndOfStream() {
        // Requires a recorder, so after start clears player this does nothing.
        if (finished && player != null) {
            val enc = VideoRecorder.videoEncoder
            if (enc != null && enc.scanEnabled) {
                // Cleared before signalling, so later calls skip the encoder even if signalling
                // throws; any exception is swallowed.
                enc.scanEnabled = false
                try {
                    enc.codec.signalEndOfInputStream()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onIdle() {}

    /** 标记下一帧需要重新开始送出笔触。 */
    override fun requestRefresh() {
        needsRefresh = true
    }

    fun finalize() {
        val t = thread
        if (t != null && t.isAlive) {
            t.requestExit()
        }
    }

    // ── 主渲染循环 ───────────────────────────────────────────────────────────

    /**
     * 在 GL 渲染线程上调用。
     *
     * 1. 如果尚未就绪，加载当前色帖。
     * 2. 清屏，渲染网格和笔触。
     * 3. 需要时从头开始送出笔触。
     */
    override fun drawFrame() {
        // Retried on every frame, because loadClip returns early while the surface size is still
        // 0.
        if (clip != null && !ready.get()) {
            loadClip()
        }

        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3])
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        if (clip != null && ready.get()) {
            renderer.draw()
            encoder.drawStroke()

            // The flag is cleared first, so the restart runs only on this frame until
            // requestRefresh sets it again.
            if (needsRefresh) {
                needsRefresh = false
                if (player != null) {
                    // The restart updates the recorder's static session, not the fields of this
                    // instance.
                    val session = VideoRecorder.session
                    if (session != null) {
                        val sessionRenderer = session.renderer
                        sessionRenderer.drawEnabled = true
                        sessionRenderer.notifyDrawn()

                        val sessionClip = session.clip
                        if (sessionClip != null) {
                            val strokes = sessionClip.coloredItems.toList()
                            // Example: 1000 strokes give 1000 / 21 / 4 = 11 per batch; fewer than
                            // 84 strokes give 0, which is raised to 1.
                            session.frameStep = maxOf(strokes.size / 21 / 4, 1)
                            session.frameIndex = 0
                            session.finished = false
                            session.feedFrames()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the attached render thread, if any, to draw another frame.
     */
    override fun onDone() {
        val t = thread
        if (t != null) {
            WordRenderThread.requestRender(t)
        }
    }

    // ── 停止 ──

    /** 停止送出笔触并结束渲染线程。 */
    fun start() {
        // Removes any pending batch before pausing and exiting the thread, then drops the thread
        // and recorder references.
        finished = true
        lastPercent = 0

        ThreadDispatcher.workerHandler.value.removeCallbacks(progressTask)

        val t = thread
        if (t != null && t.isAlive) {
            t.setPaused()
            t.requestExit()
        }
        thread = null
        player = null
    }

    /** 送出下一批笔触，未送完时延时调度下一批。 */
    fun feedFrames() {
        // Without a clip, nothing is sent and nothing is rescheduled.
        val c = clip ?: return
        val strokes = c.coloredItems.toList()
        val batch = ArrayList<ColorPoint>()
        // Example with 10 strokes, frameIndex 0 and frameStep 2: end is 3, the batch holds indices
        // 0 to 2 and frameIndex becomes 2, so the next batch covers indices 2 to 4.
        val end = minOf(frameIndex + frameStep + 1, strokes.size)
        for (i in frameIndex until end) {
            batch.add(strokes[i])
        }
        // With no strokes, end is 0, frameIndex becomes -1 and last is -1. finished is therefore
        // true at once, with no batch and no repost.
        frameIndex = end - 1
        val last = strokes.size - 1
        finished = frameIndex >= last

        if (batch.isNotEmpty()) {
            renderer.addPoints(batch, true)
        }

        if (!finished) {
            // Removing first keeps at most one progressTask pending.
            ThreadDispatcher.workerHandler.value.removeCallbacks(progressTask)
            ThreadDispatcher.postDelayed(
                ThreadType.Background,
                118L,
                progressTask
            )
        }

        if (last > 0) {
            // Example: frameIndex 4 with last 9 gives 44.4, which is truncated to 44.
            val percent = (frameIndex.toFloat() / last * 100).toInt()
            if (percent != lastPercent) {
                lastPercent = percent
            }
        }
    }

    // ── 辅助方法───────────────────────────────────────────────────

    /**
     * 加载当前色帖的纹理和笔触数据，初始化渲染管线。
     * 成功后设置 [ready]。
     */
    fun loadClip() {
        if (clip == null) return
        // Without a positive surface, or when already ready, the method returns and changes no
        // state.
        if (ready.get() || surfaceWidth <= 0 || surfaceHeight <= 0) return

        val c = clip
        if (c != null) {
            val fid = c.currentId

            // 释放旧纹理
            GlUtils.deleteTextures(loadStatus, textureId, rotation)
            // Zeroed so that a failed load below leaves 0 rather than a deleted ID.
            textureId = 0
            rotation = 0

            // fid!! throws if the clip has no current ID. A result of 0 means the origin texture
            // failed to load, which cancels the recorder and leaves ready false.
            loadStatus = GlUtils.loadTextureFromAsset(
                0,
                126,
                ColorFileCache.getOriginPath(fid!!),
                false
            )
            if (loadStatus == 0) {
                frameReady = false
                player?.handleCancel()
            } else {
                val coloredPath = ColorFileCache.getColoredPath(fid)
                // A null or empty path, or any error while checking the file, counts as absent.
                val exists = if (!coloredPath.isNullOrEmpty()) {
                    try {
                        File(coloredPath).exists()
                    } catch (e: Throwable) {
                        false
                    }
                } else {
                    false
                }
                if (exists) {
                    // The colored texture loads only if its file exists and either the mode or the
                    // style is Colored; otherwise rotation stays 0.
                    if (c.mode == ColorMode.Colored || c.style == ColorStyle.Colored) {
                        rotation = GlUtils.loadTextureFromAsset(
                            0, 62,
                            ColorFileCache.getColoredPath(fid), true
                        )
                    }
                }

                val bmp = FileUtils.loadBitmap(0, 0, ColorFileCache.getRegionPath(fid))
                // If the region bitmap fails to load, textureId stays 0 from the reset above and
                // the recorder is cancelled.
                if (bmp != null) {
                    imageWidth = bmp.width
                    imageHeight = bmp.height
                    textureId = GlUtils.loadTexture(bmp, 0, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, false)
                }
                if (textureId == 0) {
                    frameReady = false
                    player?.handleCancel()
                } else {
                    // A clip without detail gives an empty color list.
                    val colors = c.detail?.colorList ?: SparseArray()
                    val items = c.coloredItems.toList()
                    frameBuffer.setData(colors, items)
                    renderer.setColorData(c, false)
                    frameReady = true
                }
            }
        }

        if (!frameReady) return

        if (textureId == 0) {
            ready.set(false)
            LoadResult(true)
            return
        }

        // The renderer is sized to the region image, while the encoder below receives both the
        // surface size and the image size.
        renderer.onSizeChanged(imageWidth, imageHeight)
        if (rotation != 0) {
            renderer.setTextures(textureId, rotation)
        } else {
            renderer.colorMode = ColorMode.Normal
            renderer.setTextures(textureId)
        }
        // Read back after setTextures; a value of 0 or less cancels the recorder and leaves ready
        // false.
        val meshCount = renderer.textureId
        if (meshCount <= 0) {
            ready.set(false)
            player?.handleCancel()
            return
        }

        if (rotation == 0) {
            encoder.sketchStyle = ColorStyle.Mono
        }
        encoder.onSizeChanged(surfaceWidth, surfaceHeight)
        encoder.setSize(imageWidth, imageHeight)
        if (rotation != 0) {
            encoder.setViewport(textureId, meshCount, loadStatus, rotation)
        } else {
            encoder.setViewport(textureId, meshCount, loadStatus, 0)
        }
        // Set last, so drawFrame only draws after every step above has succeeded.
        ready.set(true)
    }

    // ── GL 生命周期──

    override fun setSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height

        // 尺寸变化后重置渲染状态并重新加载
        ready.set(false)
        // Releasing both pipelines and clearing ready make loadClip rebuild for the new size. If
        // this call returns early, drawFrame retries it.
        renderer.release()
        encoder.release()
        loadClip()
    }
}
