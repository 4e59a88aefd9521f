package app.colordetail3

import app.color.model.PaletteManager
import kotlin.jvm.internal.Ref.BooleanRef

class StateUpdateCoroutine(
    val playState: BooleanRef,
    val videoPlayerController: PaletteManager
) {

    /**
     * Each call builds a fresh instance sharing the same BooleanRef and controller, so every run
     * writes the caller's flag.
     */
    suspend operator fun invoke() {
        // The body has no suspension point, so it finishes within this one call and returns Unit.
        // Records whether the controller is currently active.
        playState.element = PaletteManagerHolder.EMPTY_CONTEXT.assign(videoPlayerController)
    }
}
