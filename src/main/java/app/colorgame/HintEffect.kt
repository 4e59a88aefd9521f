package app.colorgame

/** The effect a rewarded hint plays (HintEventListener names Zoom for every reward). */
enum class HintEffect {
    Zoom,
}
