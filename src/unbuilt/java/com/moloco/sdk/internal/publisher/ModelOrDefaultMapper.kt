/*
 * Supplies a one-argument function that turns an optional OrtbModel into one built by
 * OrtbModelFactory.fromModel. When the input is null, it uses the factory's default model instead.
 * The two shared instances differ only in their variant field.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.OrtbModelFactory
import com.moloco.sdk.internal.ortb.model.OrtbModel
import kotlin.jvm.internal.Lambda

internal class ModelOrDefaultMapper(arity: Int, @JvmField val variant: Int) : Lambda<OrtbModel>(arity),
    Function1<OrtbModel?, OrtbModel> {

    // Maps the given model, falling back to the lazily created default model when none is given
    override fun invoke(it: OrtbModel?): OrtbModel = when (variant) {
        // The factory's defaultModel is read only when the input is null.
        0 -> if (it != null) OrtbModelFactory.fromModel(model = it) else OrtbModelFactory.fromModel(model = OrtbModelFactory.defaultModel.value)
        else -> if (it != null) OrtbModelFactory.fromModel(model = it) else OrtbModelFactory.fromModel(model = OrtbModelFactory.defaultModel.value)
    }

    companion object {

        @JvmField
        val DEFAULT_INSTANCE: ModelOrDefaultMapper
                = ModelOrDefaultMapper(1, 0)

        @JvmField
        val ALT_INSTANCE: ModelOrDefaultMapper
                = ModelOrDefaultMapper(1, 1)

    }

}
