package menuaction

/** The action app.library.ui.ActionRunner kind 19 hands to its MenuController. */
class MenuAction private constructor() {
    companion object {
        @JvmField val INSTANCE = MenuAction()
    }
}
