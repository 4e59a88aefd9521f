/*
 * Exposes the source as a Flow of Any? by collecting it through a BooleanCallbackHolder that wraps
 * the downstream collector together with every constructor argument.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import IillILLIlL.IlLL11iiiIlLL_2
import com.moloco.sdk.common_adapter_internal.Adapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.iiIIILl11i_2

internal class FilteredFlow(
    private val source: IlLL11iiiIlLL_2<*>,
    private val transform: VastTransform,
    private val filter: GridRepository,
    private val threshold: Double,
    private val adapter: Adapter,
    private val enabled: Boolean,
    private val tag: String,
    private val state: iiIIILl11i_2,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new holder is built per collect call, while all collections share the same constructor
        // arguments, including state.
        this.source.collect(
            BooleanCallbackHolder(
                collector,
                transform,
                filter,
                threshold,
                adapter,
                enabled,
                tag,
                state,
            )
        )
    }
}
