package app.render

/** What the canvas renderers draw for: interactive colouring, or replaying a finished picture. */
enum class ColorMode {
    Coloring,
    Replay,
}
