package app.adstate

/**
 * Exit gate of the colouring page: while busy, or while an exit has been pending for less than
 * 800 ms (pendingSince, wall-clock ms), leaving goes through the delayed QuitPaintTask instead of
 * popping at once.
 */
object ExitState {
    @Volatile
    @JvmField
    var isBusy: Boolean = false

    @Volatile
    @JvmField
    var isPending: Boolean = false

    @Volatile
    @JvmField
    var pendingSince: Long = 0L
}
