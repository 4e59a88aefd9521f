/*
 * Carries VastXmlUtils.loadVast's saved values and resume point across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.iiIIILl11i_2

// Suspension state of VastXmlUtils.loadVast.
internal final class VastLoadContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    @JvmField var firstRef: iiIIILl11i_2? = null
    @JvmField var secondRef: iiIIILl11i_2? = null
    @JvmField var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0
    @JvmField var thirdRef: iiIIILl11i_2? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the awaited call's outcome for loadVast to read once it resumes.
        this.result = result
        // The sign bit marks this as a resumption so loadVast reuses this object.
        label = label or Int.MIN_VALUE
        // Resumes loadVast in place.
        return VastXmlUtils.loadVast(null, this)
    }
}
