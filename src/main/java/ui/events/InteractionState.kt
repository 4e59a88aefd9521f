package ui.events

/**
 * What the player is doing on the coloring page; the view model reacts to taps differently in each.
 */
enum class InteractionState {
    None,
    ColorFilling,
    FirstSelectColor,
    NotSelectColor,
    RepeatHint,
    HintArea,
    LongPress,
}
