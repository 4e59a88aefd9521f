package app.colordetail3

import app.color.model.PaletteManager
import com.facebook.appevents.iLIIIIilI1ilI
import coroutine.continuation.Continuation
import coroutine.jobs.CoroutineScope
import coroutine.lambda.SuspendLambda
import kotlin.jvm.internal.Ref.BooleanRef

class StateUpdateCoroutine(
    val playState: BooleanRef,
    val videoPlayerController: PaletteManager,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation, Any?> {

    /**
     * Each call builds a fresh instance sharing the same BooleanRef and controller, so every run
     * writes the caller's flag.
     */
    override fun create(obj: Any?, completion: Continuation): Continuation {
        return StateUpdateCoroutine(playState, videoPlayerController, completion)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation): Any? {
        // The body has no suspension point, so it finishes within this one call and returns Unit.
        return (create(coroutineScope, continuation) as StateUpdateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(bool: Any?): Any? {
        iLIIIIilI1ilI.ILILilI1l1ll(bool)
        // Records whether the controller is currently active.
        playState.element = PlayerStateUtils.isActive(videoPlayerController)
        return Unit
    }
}
