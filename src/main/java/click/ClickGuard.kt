package click

/**
 * Shared click debounce: the time and id of the last accepted click. Callers drop a repeat of the
 * same id within 500 ms and then store the new time and id here.
 */
object ClickGuard {
    @JvmField var lastClickTime: Long = 0L
    @JvmField var lastClickId: Int = 0
}
