/*
 * Builds the shader program, allocates a width-by-height texture in textureFormat, and attaches it
 * as color attachment 0 of a new framebuffer, so draw output lands in that texture. draw binds the
 * framebuffer and sizes the viewport to match, optionally blends and clears, then draws a
 * four-vertex quad from two-float position and texture-coordinate arrays and unbinds everything.
 * createProgram must run, with width and height set and a current GL context, before draw can
 * target the texture. releaseTextures deletes both objects and zeroes their ids.
 */
package app.render

import android.opengl.GLES20
import app.gl.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Filter that renders into its own texture through an offscreen framebuffer. */
abstract class FramebufferFilter : GlProgram(true) {
    /**
     * Texture name that receives the rendered output; 0 means none is allocated.
     */
    var textureId = 0
    var framebufferId = 0
    var textureUnit = GLES20.GL_TEXTURE0
    /**
     * Used as both internal and pixel format; GL_RGB selects packed 5_6_5 (2 bytes per pixel),
     * anything else unsigned bytes (4 per pixel for RGBA).
     */
    var textureFormat = GLES20.GL_RGBA

    /**
     * Floats per vertex, so the attribute stride is 4 * 2 = 8 bytes.
     */
    val positionSize = 2
    val texCoordSize = 2
    var vertexCount = 4

    init {
        activeTextureUnit = GLES20.GL_TEXTURE0 + 2
        // 4 vertices × 2 floats × 4 bytes = 32 bytes, in a direct native-order buffer as
        // glVertexAttribPointer requires.
        vertexBuffer = ByteBuffer.allocateDirect(4 * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer()
        // Rewinds after put so GL reads from the first vertex.
        vertexBuffer.put(GlUtils.VERTEX_COORDS).position(0)
        texCoordBuffer = ByteBuffer.allocateDirect(4 * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer()
        texCoordBuffer.put(GlUtils.getFlippedTextureCoords(true)).position(0)
    }

    final override fun releaseTextures() {
        super.releaseTextures()
        // The zero checks skip deleting name 0, and zeroing the ids makes a repeated call a no-op.
        if (framebufferId != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
        framebufferId = 0
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = 0
    }

    open fun draw() {
        // Program 0 means nothing has been built, so the whole draw is skipped.
        if (program != 0) {

            GLES20.glActiveTexture(textureUnit)
            // While framebufferId is still 0, this binds the default framebuffer instead of the
            // texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
            GLES20.glViewport(0, 0, width, height)

            if (ready) {
                GLES20.glEnable(GLES20.GL_BLEND)
                GLES20.glBlendFunc(srcBlend, dstBlend)
            }
            GLES20.glUseProgram(program)

            // Without the clear, the quad is drawn over whatever the texture already holds.
            if (drawEnabled) {
                val color = blendColor
                GLES20.glClearColor(color[0], color[1], color[2], color[3])
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            }

            getAttribLocations()
            runPendingTasks()

            vertexBuffer.position(0)
            GLES20.glEnableVertexAttribArray(positionHandle)
            // Stride 4 * positionSize = 8 bytes, matching the tightly packed floats.
            GLES20.glVertexAttribPointer(positionHandle, positionSize, GLES20.GL_FLOAT, false, 4 * positionSize, vertexBuffer)

            texCoordBuffer.position(0)
            GLES20.glEnableVertexAttribArray(texCoordHandle)
            GLES20.glVertexAttribPointer(texCoordHandle, texCoordSize, GLES20.GL_FLOAT, false, 4 * texCoordSize, texCoordBuffer)

            bindUniformTextures()
            // Four strip vertices form two triangles covering the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)

            onInit()

            if (ready) {
                GLES20.glDisable(GLES20.GL_BLEND)
            }
            GLES20.glDisableVertexAttribArray(positionHandle)
            GLES20.glDisableVertexAttribArray(texCoordHandle)

            bindTextures()

            // Restoring framebuffer 0 sends later GL drawing back to the default target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glUseProgram(0)
        }
    }

    override fun createProgram() {
        // Old objects are deleted before recreation so rebuilding does not leak them; the ids are
        // overwritten below.
        if (framebufferId != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        super.createProgram()

        GLES20.glActiveTexture(textureUnit)
        val tex = IntArray(1)
        GLES20.glGenTextures(1, tex, 0)
        textureId = tex[0]

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Null data allocates storage without uploading pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                            0,
                            textureFormat,
                            width,
                            height,
                            0,
                            textureFormat,
                            if (textureFormat == GLES20.GL_RGB) GLES20.GL_UNSIGNED_SHORT_5_6_5 else GLES20.GL_UNSIGNED_BYTE,
                            null)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode.toFloat())

        val frame = IntArray(1)
        GLES20.glGenFramebuffers(1, frame, 0)
        framebufferId = frame[0]

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        // Unbinding keeps later calls from drawing into this texture by accident.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }
}
