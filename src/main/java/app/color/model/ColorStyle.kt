package app.color.model

/** Line-art style of a picture; Mono unless the picture is pre-coloured (Colored). */
enum class ColorStyle {
    Mono,
    Colored,
    Normal,
    ;

    /** The value BrushRenderer passes as the shader's sketchType uniform: the ordinal (a guess; no shader source is in the tree). */
    val code: Int get() = ordinal
}
