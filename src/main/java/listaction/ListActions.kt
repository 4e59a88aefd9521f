package listaction

/** The action app.library.ui.ActionRunner kind 9 hands to its PrimaryController. */
class PrimaryAction private constructor() {
    companion object {
        @JvmField val INSTANCE = PrimaryAction()
    }
}

/** The action app.library.ui.ActionRunner kind 10 hands to its SecondaryController. */
class SecondaryAction private constructor() {
    companion object {
        @JvmField val INSTANCE = SecondaryAction()
    }
}
