/*
 * Base class for a GLES 2.0 program that draws a textured quad. It keeps the shader sources,
 * texture ids, blend settings and the quad's vertex and texture-coordinate buffers. The shaders
 * default to the companion's shared lazy sources unless loadVertexShader or loadFragmentShader
 * replace them. onSizeChanged stores the size, deletes any earlier program and calls
 * createProgram, which compiles, links and stores the handle, or 0 on failure. Other threads queue
 * work with postEvent, and runPendingTasks drains that queue on the caller's thread. release
 * deletes the textures and program and then runs the onDestroy hook.
 */
package app.render

import android.opengl.GLES20
import app.gl.GlUtils
import app.gl.Rotation
import CyreVex.AppSingletonFactory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList

abstract class GlProgram(flipped : Boolean) {
    /**
     * Null means no textures. setTextures replaces the ids, appendTextures extends them, and
     * releaseTextures deletes them and sets this back to null.
     */
    var textureIds: IntArray? = null

    var width: Int = 0
    var height: Int = 0
    // Size of the picture (canvas) drawn, as opposed to width/height of the view it is drawn into.
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0

    /**
     * Zero means no usable program, either not built yet or failed to compile or link. release and
     * onSizeChanged delete the handle only when it is greater than 0.
     */
    var program: Int = GLES20.GL_FALSE
    var listener: Any? = null
    /**
     * Set true by onSizeChanged even when createProgram left program at 0, and cleared first thing
     * in release.
     */
    var initialized: Boolean = false
    var ready: Boolean = false
    /**
     * Guarded by its own monitor in both postEvent and runPendingTasks.
     */
    @JvmField
    val pendingTasks = LinkedList<Runnable>()
    var vertexShader: String = defaultVertexShader.value
    var fragmentShader: String = defaultFragmentShader.value
    val minFilter = GLES20.GL_LINEAR
    val magFilter = GLES20.GL_LINEAR
    val wrapMode = GLES20.GL_CLAMP_TO_EDGE
    var positionHandle = -1
    var texCoordHandle = -1
    val blendColor = FloatArray(4)
    var drawEnabled = true
    var srcBlend = GLES20.GL_SRC_ALPHA
    var dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA
    /**
     * First of the consecutive texture units used by the bind methods. With two textures, units
     * GL_TEXTURE3 and GL_TEXTURE4 are used.
     */
    var activeTextureUnit = GLES20.GL_TEXTURE3
    /**
     * 32 bytes hold 8 floats, which is four 2D corners of the quad.
     */
    var vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
    var texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()

    /**
     * Both buffers are rewound to position 0 after filling so GL reads them from the first
     * coordinate. The constructor's flipped flag chooses between the flipped and unflipped texture
     * coordinates.
     */
    init {
        vertexBuffer.put(GlUtils.VERTEX_COORDS).position(0)
        val rotation = Rotation.ROTATION_0
        val rotatedTex = GlUtils.getFlippedTextureCoords(flipped)
        texCoordBuffer.put(rotatedTex).position(0)
    }

    /**
     * An empty call leaves the current ids untouched. Otherwise the ids are copied into a fresh
     * array that replaces the old one.
     */
    fun setTextures(vararg textures: Int) {
        if (textures.size != 0) {
            val newTextureIds = IntArray(textures.size)
            System.arraycopy(textures, 0, newTextureIds, 0, textures.size)
            textureIds = newTextureIds
        }
    }

    open fun onInit() {
    }

    /**
     * Each task is polled under the lock but run outside it, so other threads can keep posting
     * while a task runs. Tasks added during the loop are drained in the same call, which returns
     * only once a poll finds the queue empty.
     */
    fun runPendingTasks() {
        while(true) {
            val runnable: Runnable?

            synchronized(pendingTasks) {
                runnable = pendingTasks.poll()
            }

            if (runnable == null) {
                return
            }

            runnable.run()
        }
    }

    /**
     * A null source is passed on as an empty string. If decoding yields null, this throws
     * IllegalArgumentException and leaves fragmentShader unchanged.
     */
    fun loadFragmentShader(shaderString: String?) {
        val glErrorString = GlUtils.decodeMaskedString(shaderString.orEmpty())
            ?: throw IllegalArgumentException("load shader error can not null")
        fragmentShader = glErrorString
    }

    open fun releaseTextures() {
        val ids: IntArray? = this.textureIds
        if (ids != null) {
            GlUtils.deleteTextures(*ids)
        }
        this.textureIds = null
    }

    open fun getAttribLocations() {
        this.positionHandle = GLES20.glGetAttribLocation(program, "aPos")
        this.texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord")
    }

    /**
     * If the vertex shader fails to compile, the fragment shader is never compiled. Any compile or
     * link failure ends with this.program set to 0, which the rest of the class reads as no
     * program.
     */
    open fun createProgram() {
        val shader1Source = vertexShader
        val shader2Source = fragmentShader

        val shader1 = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, shader1Source)
        var program = 0
        if (shader1 == 0) {
            this.program = program
        } else {
            val shader2 = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, shader2Source)
            if (shader2 == 0) {
                this.program = program
            } else {
                // 创建 program
                program = GLES20.glCreateProgram()
                var error: Int = GLES20.glGetError()
                if (error != GLES20.GL_NO_ERROR) {
                    val errorString : String = Integer.toHexString(error)
                }
                GLES20.glAttachShader(program, shader1)
                error = GLES20.glGetError()
                if (error != GLES20.GL_NO_ERROR) {
                    Integer.toHexString(error)
                }
                GLES20.glAttachShader(program, shader2)
                error = GLES20.glGetError()
                if (error != GLES20.GL_NO_ERROR) {
                    Integer.toHexString(error)
                }

                // 链接 program 失败时删除 shader
                GLES20.glLinkProgram(program)
                error = GLES20.glGetError()
                if (error != GLES20.GL_NO_ERROR) {
                    Integer.toHexString(error)
                }
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
                // A link status of 0 or less counts as failure. Both shaders are then deleted and
                // the program handle is stored as 0.
                if (linkStatus[0] <= 0) {
                    GLES20.glDeleteShader(shader1)
                    GLES20.glDeleteShader(shader2)
                    this.program = 0
                } else {
                    // 成功调用 link 之后直接删除 shader
                    GLES20.glDeleteShader(shader1)
                    GLES20.glDeleteShader(shader2)
                    this.program = program
                }
            }
        }
    }

    /**
     * Texture index i goes to unit activeTextureUnit + i, and its sampler is uTex for index 0 or
     * uTex<i> otherwise. For example, with GL_TEXTURE3 and two ids, uTex gets 3 and uTex1 gets 4.
     * glUniform1i writes to the program currently in use, so this program must be made current
     * first.
     */
    fun bindUniformTextures() {
        this.textureIds?.let { ids ->
            val offset = this.activeTextureUnit - GLES20.GL_TEXTURE0
            for (index in ids.indices) {
                val unit = offset + index
                val location = if (index == 0) {
                    GLES20.glGetUniformLocation(this.program, "uTex")
                } else {
                    GLES20.glGetUniformLocation(this.program, "uTex$index")
                }

                GLES20.glActiveTexture(unit + GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[index])
                GLES20.glUniform1i(location, unit)
            }
        }
    }

    /**
     * An empty call does nothing. Existing ids are kept first and the new ones follow them, so [7]
     * plus (9, 11) becomes [7, 9, 11]. With no existing ids, this acts like setTextures.
     */
    fun appendTextures(vararg textures:Int) {
        if (textures.size == 0) {
            return
        }
        textureIds?.let { ids ->
            val newTextureIds : IntArray = IntArray(ids.size + textures.size)
            System.arraycopy(ids, 0,newTextureIds,0,ids.size)
            System.arraycopy(textures, 0, newTextureIds, ids.size, textures.size)
            textureIds  = newTextureIds
            return
        }

        val newTextureIds : IntArray = IntArray(textures.size)
        System.arraycopy(textures, 0, newTextureIds, 0, textures.size)
        textureIds = newTextureIds
    }

    /**
     * A null listener makes this a no-op. A non-null listener must be a Callback, or the cast
     * throws ClassCastException.
     */
    open fun notifyDrawn() {
        val callback = listener
        if (callback != null) {
            (callback as Callback).onDone()
        }
    }

    fun postEvent(event: Runnable) {
        synchronized(pendingTasks) {
            this.pendingTasks.addLast(event)
        }
    }

    /**
     * Releases the textures and the program.
     */
    fun release() {
        // The flag is cleared before anything is deleted. onDestroy still sees the old program
        // handle, because the field is reset to 0 only after the hook returns.
        initialized = false
        releaseTextures()
        if (program > 0) {
            GLES20.glDeleteProgram(program)
        }
        onDestroy()
        program = GLES20.GL_FALSE
    }

    open fun onDestroy() {

    }

    /**
     * The program is rebuilt on every size change, so subclasses that override createProgram can
     * read the new width and height there.
     */
    open fun onSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        // 创建 program
        if (program > 0) {
            GLES20.glDeleteProgram(program)
        }
        createProgram()
        initialized = true
    }

    /**
     * Binds no texture to each unit used by [textureIds].
     */
    fun bindTextures() {
        // Unbinds units activeTextureUnit through activeTextureUnit + size - 1, the same units
        // bindUniformTextures fills.
        if (textureIds != null) {
            var offset = activeTextureUnit
            for ((index, textureId) in textureIds!!.withIndex()){
                GLES20.glActiveTexture(offset + index)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            }
        }
    }

    fun setUniformFloat(name:String?, value: Float) {
        // The location is looked up on every call. An unknown name gives -1, and GL ignores a
        // glUniform call at location -1. The value goes to the program currently in use.
        val currentTexture : Int       = GLES20.glGetUniformLocation(program, name)
        GLES20.glUniform1f(currentTexture, value)
    }


    /**
     * The parameter order is value then name, the reverse of setUniformFloat.
     */
    fun setUniformInt(value: Int, name:String?) {
        val currentTexture : Int       = GLES20.glGetUniformLocation(program, name)
        GLES20.glUniform1i(currentTexture, value)
    }

    fun loadVertexShader(path : String) {
        // If decoding yields null, this throws IllegalArgumentException and keeps the previous
        // vertex shader.
        val glErrorString = GlUtils.decodeMaskedString(path)
            ?: throw IllegalArgumentException("load shader error can not null")
        vertexShader =  glErrorString

    }

    /**
     * Both defaults are computed once on first use and shared by every instance, and the shader
     * fields copy them when each instance is constructed.
     */
    companion object {
        val defaultVertexShader : Lazy<String> = lazy(AppSingletonFactory(3)) as Lazy<String>
        val defaultFragmentShader : Lazy<String> = lazy(AppSingletonFactory(4)) as Lazy<String>
    }


}
