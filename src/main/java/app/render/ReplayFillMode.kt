package app.render

/**
 * How BrushRenderer fills the uncoloured (shadow) areas: a tiled bitmap texture or a plain colour.
 * code is the shader's shadowMode uniform.
 */
enum class ReplayFillMode(val code: Int) {
    Bitmap(0),
    Color(1),
}
