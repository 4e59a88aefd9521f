package app.color.model

/**
 * How a picture is coloured, from its data's mode string: "normal" gives Normal, anything else
 * Colored (PaletteManager.setMode). Mono is the mode the frame encoder draws in.
 */
enum class ColorMode {
    Normal,
    Colored,
    Mono,
}
