package app.color.model

/** Line-art style of a picture; Mono unless the picture is pre-coloured (Colored). */
enum class ColorStyle {
    Mono,
    Colored,
    Normal,
}
