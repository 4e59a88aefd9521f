package app.gl

/** Rotation of texture coordinates, in 90-degree steps. */
enum class Rotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270,
}
