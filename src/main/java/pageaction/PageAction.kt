package pageaction

/** The action app.library.ui.ActionRunner kind 6 hands to its PageController. */
class PageAction private constructor() {
    companion object {
        @JvmField val INSTANCE = PageAction()
    }
}
