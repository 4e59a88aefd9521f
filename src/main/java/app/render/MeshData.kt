/*
 * Immutable bundle of one mesh's index, per-vertex float arrays and area size.
 */
package app.render

class MeshData(
    val mIndex: Int,
    val regionColorArray: FloatArray,
    val filledColorArray: FloatArray,
    val vertexArray: FloatArray,
    val textureArray: FloatArray,
    val animArray: FloatArray,
    val mAreaSize: Float
)
