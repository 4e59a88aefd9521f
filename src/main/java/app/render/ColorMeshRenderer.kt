/*
 * Turns colored entries into per-region quads for the GL color shader and animates new fills for a
 * fixed time. Callers queue entries with addPoints or setColorData, which lock pendingPoints, set
 * needsUpdate through notifyDrawn and start the redraw listener. The next draw packs the queued
 * entries into one MeshData batch. getAttribLocations then joins every ready batch into direct
 * buffers when buffersDirty is set and binds them as vertex attributes. Batches are dropped once
 * their animation time has passed, and when none are left the removal task is taken off the UI
 * dispatcher and the listener is switched back.
 */
package app.render

import events.RenderListener as Listener
import android.graphics.Color
import android.opengl.GLES20
import draw.DrawPipeline as ColorMesh
import app.color.model.ColorMode
import app.color.model.ColorRegion
import app.color.model.ColoredEntry
import app.color.model.PaletteManager
import app.dispatch2.ThreadDispatcher
import app.gl.GlUtils
import ads.tasks.RemovalTask
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class ColorMeshRenderer(val colorMesh: ColorMesh) : FramebufferFilter() {
    var colorBuffer: FloatBuffer? = null
    var groupColorBuffer: FloatBuffer? = null
    var animValuesBuffer: FloatBuffer? = null
    /**
     * Set by notifyDrawn and cleared in draw after packing and pruning; while it is false, draw
     * only runs its final check.
     */
    var needsUpdate = false
    /**
     * Tells getAttribLocations to rebuild all five buffers from readyBatches; it is set whenever a
     * batch is added or removed.
     */
    var buffersDirty = false
    /**
     * Milliseconds; the shader uniform and expiry both use it in seconds, so 550 becomes 0.55.
     */
    var animDurationMs = 550
    var listener2: Listener? = null

    /** On while fills animate (listener2 keeps redrawing); off again through setListenerActive. */
    var listenerActive = false
        @JvmName("updateListenerActive") set(value) {
            field = value
            setListenerActive(value)
        }

    /**
     * Every access locks this list, because addPoints and setColorData may run apart from draw.
     */
    val pendingPoints = ArrayList<PendingInfo>()
    val readyBatches = ArrayList<MeshData>()
    var meshData: PaletteManager? = null

    /**
     * Seconds since startTimeMillis, refreshed by getAttribLocations and read when pruning
     * batches.
     */
    private var nowTime = 0f
    var colorMode: ColorMode = ColorMode.Normal
    var colorAttribLocation = -1
    private var groupAttribLocation = -1
    private var animAttribLocation = -1

    companion object {
        private val startTimeMillis = System.currentTimeMillis()

        /**
         * Joins the arrays in order into one direct, native-order buffer of size*4 bytes, as GL
         * needs, and rewinds it so reads start at the first float.
         */
        private fun concatToBuffer(arrays: ArrayList<FloatArray>): FloatBuffer {
            var size = 0
            for (arr in arrays) size += arr.size
            val byteBuffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
            val floatBuffer = byteBuffer.asFloatBuffer()
            for (arr in arrays) floatBuffer.put(arr)
            floatBuffer.position(0)
            return floatBuffer
        }
    }

    init {
        drawEnabled = true
        ready = true
        textureUnit = 33986
        activeTextureUnit = GLES20.GL_TEXTURE3
        srcBlend = GLES20.GL_ONE
        dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA
        GlUtils.setColorComponents(blendColor, 0)
        loadVertexShader("render/color_vert.glsl")
        loadFragmentShader("render/color_frag.glsl")
    }

    val removalTask = RemovalTask(this, 29)

    override fun onInit() {
        drawEnabled = false
        GLES20.glDisableVertexAttribArray(colorAttribLocation)
        GLES20.glDisableVertexAttribArray(groupAttribLocation)
        GLES20.glDisableVertexAttribArray(animAttribLocation)
    }

    override fun draw() {
        if (needsUpdate) {
            synchronized(pendingPoints) {
                when {
                    pendingPoints.isEmpty() -> {}
                    else -> {
                        val mesh = this.colorMesh
                        val count = pendingPoints.size
                        // Each entry is one quad of 4 vertices: 2 floats per vertex for positions
                        // and texture coordinates, 4 for colors and animation values.
                        val filledColors = FloatArray(count * 16)
                        val regionColors = FloatArray(count * 16)
                        val vertices = FloatArray(count * 8)
                        val texCoords = FloatArray(count * 8)
                        val animValues = FloatArray(count * 16)
                        var lastAnimTime = -1.0f
                        var anyAnim = 0
                        var index = 0
                        while (index < pendingPoints.size) {
                            val lk = pendingPoints[index]
                            if (anyAnim != 0 || lk.anim) anyAnim = 1
                            val coloredInfo = lk.coloredInfo

                            // meshData must be set through setColorData before entries are packed,
                            // or the !! throws; an id missing from itemsById gets group 0.
                            val groupInfo = meshData!!.itemsById[coloredInfo.id]
                            val groupIndex = groupInfo?.groupIndex ?: 0

                            // Group index in red, region id split across green and blue
                            val r = groupIndex
                            // Example: regionId 300 gives green 1 and blue 44; the channels hold
                            // these only while groupIndex is at most 255 and regionId is below
                            // 65536.
                            val g = coloredInfo.regionId / 256
                            val b = coloredInfo.regionId % 256
                            val regionColor = Color.argb(255, r, g, b)

                            // The entry's own colorInfo is used only when colorMesh has no region
                            // for the id; with neither, the quad's slots stay zero.
                            val regionInfo = mesh.regions[coloredInfo.regionId] ?: lk.colorInfo
                            if (regionInfo != null) {
                                val left = regionInfo.left
                                val right = regionInfo.right
                                val top = regionInfo.top
                                val bottom = regionInfo.bottom
                                val vertexIndex = index * 8
                                // Bounds widen by half a pixel on each side and are divided by
                                // width-1 and height-1: with width 101 and left 10, u0 is 9.5/100
                                // = 0.095.
                                val texRight = (this.width - 1).toFloat()
                                val texHeight = (this.height - 1).toFloat()
                                val u0 = (left - 0.5f) / texRight
                                val v0 = (top - 0.5f) / texHeight
                                val u1 = (right + 0.5f) / texRight
                                val v1 = (bottom + 0.5f) / texHeight

                                // Corners go left-bottom, right-bottom, left-top, right-top, the
                                // same order as the positions below, so each vertex gets its
                                // matching texture coordinate.
                                texCoords[vertexIndex] = u0
                                texCoords[vertexIndex + 1] = v1
                                texCoords[vertexIndex + 2] = u1
                                texCoords[vertexIndex + 3] = v1
                                texCoords[vertexIndex + 4] = u0
                                texCoords[vertexIndex + 5] = v0
                                texCoords[vertexIndex + 6] = u1
                                texCoords[vertexIndex + 7] = v0

                                // The same fractions are mapped from 0..1 into clip space -1..1,
                                // so u0 0.095 gives x -0.81.
                                val vx0 = (left - 0.5f) / texRight * 2.0f + -1.0f
                                val vy0 = (top - 0.5f) / texHeight * 2.0f + -1.0f
                                val vx1 = (right + 0.5f) / texRight * 2.0f + -1.0f
                                val vy1 = (bottom + 0.5f) / texHeight * 2.0f + -1.0f

                                vertices[vertexIndex] = vx0
                                vertices[vertexIndex + 1] = vy1
                                vertices[vertexIndex + 2] = vx1
                                vertices[vertexIndex + 3] = vy1
                                vertices[vertexIndex + 4] = vx0
                                vertices[vertexIndex + 5] = vy0
                                vertices[vertexIndex + 6] = vx1
                                vertices[vertexIndex + 7] = vy0

                                // Color and animation slots take 16 floats per entry, so entry 2
                                // starts at float 32.
                                val fillIndex = index * 16
                                GlUtils.writeColorQuad(regionColor, fillIndex, filledColors)
                                GlUtils.writeColorQuad(coloredInfo.id, fillIndex, regionColors)

                                val totalW = (this.width - 1).toFloat()
                                val totalH = (this.height - 1).toFloat()

                                // An override counts only when above zero; otherwise the region's
                                // default point is used, scaled like the texture coordinates.
                                val ox = if (coloredInfo.overrideX > 0) coloredInfo.overrideX else regionInfo.defaultX
                                val oy = if (coloredInfo.overrideY > 0) coloredInfo.overrideY else regionInfo.defaultY

                                val relX = ox / totalW
                                val relY = oy / totalH

                                val dx = right - left
                                val dy = bottom - top
                                // Scale is the box diagonal over the shorter view side: a 30 by 40
                                // box with a 200-pixel side gives 50/200 = 0.25.
                                val distance = kotlin.math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
                                val minDim = kotlin.math.min(this.width, this.height)
                                val scale = distance / minDim

                                val time = if (lk.anim) kotlin.math.abs(System.currentTimeMillis() - startTimeMillis)
                                    .toFloat() / 1000.0f else -1.0f
                                GlUtils.setQuadColor(relX, relY, scale, time, animValues, fillIndex)
                                // Only the last animated entry's time survives, and it becomes the
                                // batch's start time.
                                if (lk.anim) lastAnimTime = time
                            }
                            index++
                        }

                        val data = MeshData(
                            count,
                            filledColors,
                            regionColors,
                            vertices,
                            texCoords,
                            animValues,
                            lastAnimTime
                        )
                        // The queue is emptied while the lock is still held, so entries added
                        // afterwards wait for the next update.
                        this.buffersDirty = true
                        this.readyBatches.add(data)
                        this.pendingPoints.clear()
                    }
                }
            }

            val iterator: MutableIterator<MeshData>
            // super.draw runs before pruning, so a batch that expires below has already been
            // passed to the base filter once.
            if (readyBatches.isNotEmpty()) {
                super.draw()
            }

            needsUpdate = false
            iterator = readyBatches.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                // nowTime is normally the value stored by getAttribLocations; it is computed here
                // only while it is still zero or below.
                if (nowTime <= 0.0f) nowTime = kotlin.math.abs(System.currentTimeMillis() - startTimeMillis) / 1000f

                val elapsed = kotlin.math.abs(nowTime - data.mAreaSize)
                // A batch with start time -1 goes after its first pass; one started at 10.0 s goes
                // once nowTime reaches 10.55 s with the default 550 ms.
                if (data.mAreaSize <= 0.0f || elapsed >= animDurationMs / 1000.0f) {
                    buffersDirty = true
                    iterator.remove()
                }
            }

            if (!hasPendingWork()) {
                ThreadDispatcher.removeFromUi(removalTask)
                setListenerActive(false)
            }
        }

        // While work remains, notifyDrawn sets needsUpdate again, so later frames keep animating
        // and pruning.
        if (hasPendingWork()) {
            notifyDrawn()
        }
    }

    /**
     * true asks listener2 for redraws and false calls its refresh; with no listener, nothing
     * happens.
     */
    private fun setListenerActive(active: Boolean) {
        if (active) listener2?.requestRedraw() else listener2?.refresh()
    }

    override fun getAttribLocations() {
        super.getAttribLocations()
        nowTime = kotlin.math.abs(System.currentTimeMillis() - startTimeMillis) / 1000f
        // The shader gets 1 for the mode named normal, in any letter case, and 2 for every other
        // mode.
        val mode = if (colorMode.name.equals("normal", ignoreCase = true)) 1 else 2
        setUniformInt(mode, "colorType")
        setUniformFloat("animTime", animDurationMs / 1000.0f)
        setUniformFloat("nowTime", nowTime)

        if (buffersDirty) {
            buffersDirty = false
            val verticesList = ArrayList<FloatArray>()
            val textureList = ArrayList<FloatArray>()
            val groupColors = ArrayList<FloatArray>()
            val regionColors = ArrayList<FloatArray>()
            val animValuesList = ArrayList<FloatArray>()
            var totalVertices = 0

            for (obj in readyBatches) {
                totalVertices += obj.mIndex
                verticesList.add(obj.vertexArray)
                textureList.add(obj.textureArray)
                groupColors.add(obj.filledColorArray)
                regionColors.add(obj.regionColorArray)
                animValuesList.add(obj.animArray)
            }

            vertexBuffer = concatToBuffer(verticesList)
            texCoordBuffer = concatToBuffer(textureList)
            groupColorBuffer = concatToBuffer(groupColors)
            colorBuffer = concatToBuffer(regionColors)
            animValuesBuffer = concatToBuffer(animValuesList)
            // mIndex holds each batch's entry count, so 3 batches of 5 entries give 60 vertices.
            vertexCount = totalVertices * 4
        }

        // Each attribute reads 4 floats per vertex with a 16-byte stride, so the data is read
        // tightly packed; a null buffer leaves its attribute unbound.
        groupAttribLocation = GLES20.glGetAttribLocation(program, "aGroupColor")
        groupColorBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(groupAttribLocation)
            GLES20.glVertexAttribPointer(groupAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }

        colorAttribLocation = GLES20.glGetAttribLocation(program, "aColorColor")
        colorBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(colorAttribLocation)
            GLES20.glVertexAttribPointer(colorAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }

        animAttribLocation = GLES20.glGetAttribLocation(program, "aAnimValues")
        animValuesBuffer?.let {
            it.position(0)
            GLES20.glEnableVertexAttribArray(animAttribLocation)
            GLES20.glVertexAttribPointer(animAttribLocation, 4, GLES20.GL_FLOAT, false, 16, it)
        }
    }

    fun hasPendingWork() = readyBatches.isNotEmpty() || pendingPoints.isNotEmpty()

    /**
     * Queues every entry with the same animation flag and no fallback region; even an empty list
     * still starts the listener and flags an update.
     */
    fun addPoints(list: List<ColoredEntry>, anim: Boolean) {
        synchronized(pendingPoints) {
            for (point in list) {
                pendingPoints.add(PendingInfo(point, anim, null))
            }
        }
        setListenerActive(true)
        notifyDrawn()
    }

    override fun notifyDrawn() {
        needsUpdate = true
        super.notifyDrawn()
    }

    /**
     * With append false, only the pending queue is cleared, so batches already built keep drawing
     * until they expire.
     */
    fun setColorData(data: PaletteManager, append: Boolean) {
        meshData = data
        colorMode = data.mode
        if (append) {
            val points = data.coloredItems.toList()
            addPoints(points, false)
            // With no colored items, one fixed entry carrying its own ColorRegion is queued
            // instead; draw uses that region as the fallback, so a batch is still built.
            if (points.isEmpty()) {
                synchronized(pendingPoints) {
                    pendingPoints.add(
                        PendingInfo(
                            ColoredEntry(0, 16777216, 0, 0),
                            false,
                            ColorRegion(
                                0,
                                0,
                                0,
                                1,
                                0,
                                1,
                                0,
                                0,
                                0
                            )
                        )
                    )
                }
                notifyDrawn()
            }
        } else {
            synchronized(pendingPoints) {
                pendingPoints.clear()
            }
        }
    }

    /**
     * clear only resets each buffer's position and limit; the three buffers stay allocated.
     */
    override fun onDestroy() {
        drawEnabled = true
        needsUpdate = false
        colorBuffer?.clear()
        groupColorBuffer?.clear()
        animValuesBuffer?.clear()
    }
}
