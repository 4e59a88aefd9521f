/*
 * Runs one suspending block as a coroutine body, using the label-driven state machine of Kotlin
 * suspend lambdas. invoke creates a fresh runner bound to the caller's continuation and starts it,
 * passing that runner to the block as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher

import coroutine.jobs.il1I1IlL11_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuspendBlockRunner(
    @JvmField val block: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<il1I1IlL11_2, Continuation<Any?>, Any?> {

    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendBlockRunner(block, completion as Continuation<Any?>)
    }

    override fun invoke(value: il1I1IlL11_2, completion: Continuation<Any?>): Any? {
        return (create(value, completion) as SuspendBlockRunner).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val it = block
                // The label is set before the block runs, so a resume after suspension takes
                // branch 1 and returns the delivered result instead of running the block again.
                label = 1
                val obj = it(this)
                return if (obj == coroutineSingletons) {
                    coroutineSingletons
                } else obj
            }

            1 -> {
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

}
