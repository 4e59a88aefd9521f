package action

/** The action app.library.ui.ActionRunner kind 0 hands to its ScreenController. */
class ScreenAction private constructor() {
    companion object {
        @JvmField val INSTANCE = ScreenAction()
    }
}
