package app.paint.ui

/**
 * Where a dialog sits and how it enters, in the ordinal order AnimatedDialog and
 * DialogContentLambda switch on: centre with scale, centre with fade, then sliding in from the top,
 * left, right or bottom edge.
 */
enum class DialogAlignment {
    CenterScale,
    CenterFade,
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
}
