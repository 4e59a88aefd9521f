package app.gl

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLUtils
import app.dispatch2.FileUtils
import app.dispatch2.KeyProvider
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import kotlin.math.abs

object GlUtils {
    // Standard vertex coordinates for a full screen quad
    val VERTEX_COORDS = floatArrayOf(
        -1.0f, -1.0f, // bottom left
        1.0f, -1.0f, // bottom right
        -1.0f, 1.0f, // top left
        1.0f, 1.0f // top right
    )

    // Standard texture coordinates
    val TEXTURE_COORDS = floatArrayOf(
        0.0f, 1.0f, // top left
        1.0f, 1.0f, // top right
        0.0f, 0.0f, // bottom left
        1.0f, 0.0f // bottom right
    )

    /**
     * Returns the texture coordinates, with the vertical coordinates flipped
     * (near 0 becomes 1, anything else becomes 0) when requested.
     *
     * @param flipTexture whether to flip the texture vertically
     * @return a new flipped array, or the shared coordinate array when not flipping
     */
    fun getFlippedTextureCoords(flipTexture: Boolean): FloatArray {
        val textureCoords = TEXTURE_COORDS
        val textureCount = textureCoords.size
        if (!flipTexture) {
            // The shared array is returned rather than a copy, so callers must not write into it.
            return textureCoords
        }
        val returnTextureCoords = FloatArray(textureCount)
        for (i in 0 until textureCount) {
            // Odd indices hold the t coordinate, which is only ever 0 or 1 here, so 1,1,0,0
            // becomes 0,0,1,1 while s stays unchanged.
            returnTextureCoords[i] = if (i % 2 == 1) nearZeroFlag(textureCoords[i]) else textureCoords[i]
        }
        return returnTextureCoords
    }

    /**
     * Sets the first four elements of the array to the RGBA components of the
     * color, scaled to 0..1.
     */
    fun setColorComponents(array: FloatArray, color: Int) {
        // The array needs at least four entries; a channel of 128 gives 128 / 255 ≈ 0.502.
        array[0] = Color.red(color) / 255.0f
        array[1] = Color.green(color) / 255.0f
        array[2] = Color.blue(color) / 255.0f
        array[3] = Color.alpha(color) / 255.0f
    }

    /**
     * Values within 0.001 of zero give 1 and everything else gives 0, so both 0.5 and 1.0 give 0.
     */
    fun nearZeroFlag(input: Float): Float {
        return if (abs(input) < 0.001) 1.0f else 0.0f
    }

    /**
     * Writes the RGBA components of the color four times into the array,
     * starting at the given offset.
     */
    fun writeColorQuad(color: Int, i: Int, textureArray: FloatArray) {
        // Writes 16 floats, one RGBA per quad vertex, so the array needs at least i + 16 entries.
        val c0 = Color.red(color) / 255.0f
        val c1 = Color.green(color) / 255.0f
        val c2 = Color.blue(color) / 255.0f
        val c3 = Color.alpha(color) / 255.0f
        textureArray[i] = c0
        textureArray[i + 1] = c1
        textureArray[i + 2] = c2
        textureArray[i + 3] = c3
        textureArray[i + 4] = c0
        textureArray[i + 5] = c1
        textureArray[i + 6] = c2
        textureArray[i + 7] = c3
        textureArray[i + 8] = c0
        textureArray[i + 9] = c1
        textureArray[i + 10] = c2
        textureArray[i + 11] = c3
        textureArray[i + 12] = c0
        textureArray[i + 13] = c1
        textureArray[i + 14] = c2
        textureArray[i + 15] = c3
    }

    /**
     * Passes the texture IDs to glDeleteTextures, leaving out any that are zero.
     *
     * @param textures texture IDs
     */
    fun deleteTextures(vararg textures: Int) {
        if (textures.isEmpty()) return
        var shouldReturnEarly = false
        for (element in textures) {
            if (element == 0) {
                shouldReturnEarly = true
                break
            }
        }
        var texturesToDelete: IntArray? = textures
        if (shouldReturnEarly) {
            val nonZero = ArrayList<Int>()
            for (i in textures.indices) {
                val x = textures[i]
                if (x != 0) {
                    nonZero.add(x)
                }
            }
            texturesToDelete = IntArray(nonZero.size)
            for (i in nonZero.indices) {
                texturesToDelete[i] = nonZero[i]
            }
        }
        if (texturesToDelete != null) {
            GLES20.glDeleteTextures(texturesToDelete.size, texturesToDelete, 0)
        }
    }

    /**
     * Compiles a shader of the given type from source.
     *
     * @param type     the type of shader to compile
     * @param resource the shader source
     * @return the shader handle, or 0 if the source is null or compilation failed
     */
    fun compileShader(type: Int, resource: String?): Int {
        if (resource == null) {
            return 0
        }
        val returnValue = IntArray(1)
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, resource)
        var error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Integer.toHexString(error)
        }
        GLES20.glCompileShader(shader)
        error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Integer.toHexString(error)
        }
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, returnValue, 0)
        error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Integer.toHexString(error)
        }
        // A failed compile leaves the status at 0, so callers get 0 instead of the handle.
        if (returnValue[0] <= 0) {
            GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Load the given bitmap into a texture passed in.
     *
     * @param textureId      if non-zero, assumes it points to a valid texture and reuses it.
     * If 0 generates a new texture id and returns that instead.
     * @param filterParam    the minification and magnification filters, used if the texture is
     * generated new, GLES20.GL_NEAREST is generally less resource intensive.
     * @param wrapParam      horizontal and vertical wrapping parameters, GLES20.GL_CLAMP_TO_EDGE is
     * generally less resource intensive.
     * @param bitmap         the bitmap to load the texture from
     * @param deleteSource   whether to recycle the source bitmap afterward
     * @return the texture passed in if non-zero, or newly generated one
     */
    fun loadTexture(bitmap: Bitmap, textureId: Int, filterParam: Int, wrapParam: Int, deleteSource: Boolean): Int {
        val ids: IntArray
        var texId = textureId
        // generate a new texture if textureId is 0
        if (textureId == 0) {
            ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            // The texture must be bound first, because the parameter and upload calls act on the
            // current GL_TEXTURE_2D binding.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            // set the filtering mode
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filterParam.toFloat())
            val magFilter = when (filterParam) {
                GLES20.GL_NEAREST_MIPMAP_NEAREST, GLES20.GL_NEAREST_MIPMAP_LINEAR -> GLES20.GL_NEAREST
                GLES20.GL_LINEAR_MIPMAP_NEAREST, GLES20.GL_LINEAR_MIPMAP_LINEAR -> GLES20.GL_LINEAR
                else -> filterParam
            }
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.toFloat())
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapParam)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapParam)
            texId = ids[0]
            // Level 0 is uploaded before glGenerateMipmap, because the smaller levels are built
            // from it.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // Mipmaps are generated only for the four mipmap minification filters, so plain
            // GL_NEAREST or GL_LINEAR skips this.
            when (filterParam) {
                GLES20.GL_NEAREST_MIPMAP_NEAREST,
                GLES20.GL_NEAREST_MIPMAP_LINEAR,
                GLES20.GL_LINEAR_MIPMAP_NEAREST,
                GLES20.GL_LINEAR_MIPMAP_LINEAR -> GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
            }
        } else {
            // The filter and wrap settings of an existing texture stay as they are, and the bitmap
            // must fit its storage because texSubImage2D does not resize it.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId)
            // reuse the existing texture storage
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap)
        }
        // Recycling comes after the upload, since the GL calls read their pixels from this bitmap.
        if (deleteSource) {
            bitmap.recycle()
        }
        return texId
    }

    /**
     * Loads a texture from the given asset.
     *
     * @param style filter used unless flag 0x10 is set
     * @param flags 0x10 selects GL_LINEAR filtering, 0x40 forces recycling the bitmap
     * @return texture if it was loaded, 0 otherwise
     */
    fun loadTextureFromAsset(style: Int, flags: Int, asset: String, deleteSource: Boolean): Int {
        // Flags 0x50 selects GL_LINEAR and recycles the bitmap whatever deleteSource says, while
        // flags 0 keeps both style and deleteSource.
        val filterParam = if (flags and 0x10 != 0) GLES20.GL_LINEAR else style
        val deleteSourceFlag = if (flags and 0x40 != 0) true else deleteSource
        val bitmap = FileUtils.loadBitmap(0, 0, asset)
        var textureId = 0
        // A null bitmap from copyPNGAsset makes no GL calls and returns 0.
        if (bitmap != null) {
            textureId = loadTexture(bitmap, 0, filterParam, GLES20.GL_CLAMP_TO_EDGE, deleteSourceFlag)
        }
        return textureId
    }

    // XOR-decodes the file with the 8-entry key; the last two bytes must match the checksum
    fun decodeMaskedString(filePath: String): String? {
        val fileBytes: ByteArray? = FileUtils.readBytes(filePath)
        if (fileBytes != null) {
            val key: IntArray = KeyProvider.key.value
            val charset = StandardCharsets.UTF_8

            // A file shorter than two bytes, or a key without exactly eight entries, gives null.
            if (fileBytes.size >= 2 && key.size == 8) {
                val fileSize = fileBytes.size
                // The last two bytes hold the checksum, so a 10-byte file decodes to 8 bytes.
                val originalLength = fileSize - 2
                val decoded = ByteArray(originalLength)
                var xorChecksum: Byte = 0
                for (i in 0 until originalLength) {
                    // The key repeats every eight bytes, so byte 9 is masked with key[1] again.
                    val decodedByte = (fileBytes[i].toInt() xor key[i % 8]).toByte()
                    decoded[i] = decodedByte
                    // The checksum is the XOR of all decoded bytes, and it stays 0 when nothing is
                    // decoded.
                    xorChecksum = (xorChecksum.toInt() xor decodedByte.toInt()).toByte()
                }
                val storedChecksum1 = (xorChecksum.toInt() xor key[0])
                val storedChecksum2 = (xorChecksum.toInt() xor key[1])
                // The checksum is stored twice, masked once with key[0] and once with key[1], and
                // a mismatch in either gives null.
                val signatureMatches = fileBytes[originalLength] == storedChecksum1.toByte() &&
                        fileBytes[fileSize - 1] == storedChecksum2.toByte()
                if (signatureMatches) {
                    try {
                        return String(decoded, charset)
                    } catch (_: UnsupportedEncodingException) {
                    }
                }
            }
        }
        return null
    }

    /**
     * Writes the RGBA color four times into the array, starting at the given offset.
     */
    fun setQuadColor(r: Float, g: Float, b: Float, a: Float, floatArray: FloatArray, i: Int) {
        // Writes 16 floats, one RGBA per quad vertex, so floatArray needs at least i + 16 entries.
        floatArray[i] = r
        floatArray[i + 1] = g
        floatArray[i + 2] = b
        floatArray[i + 3] = a
        floatArray[i + 4] = r
        floatArray[i + 5] = g
        floatArray[i + 6] = b
        floatArray[i + 7] = a
        floatArray[i + 8] = r
        floatArray[i + 9] = g
        floatArray[i + 10] = b
        floatArray[i + 11] = a
        floatArray[i + 12] = r
        floatArray[i + 13] = g
        floatArray[i + 14] = b
        floatArray[i + 15] = a
    }
}
