/*
 * Provides zero-argument factories keyed by an integer, and invoke builds a new object for that
 * index on each call. The companion holds one shared instance for each index from 0 to 9. Indices
 * 3 and 7 pass other factory instances to VastInteractionHandler as arguments, and indices 2, 4, 5
 * and 6 return only Unit.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.internal.ortb.model.ColorSource
import com.moloco.sdk.internal.ortb.model.DefaultColorSource
import com.moloco.sdk.internal.ortb.model.OrtbModel
import com.moloco.sdk.internal.ortb.model.SecondaryColorSource
import com.moloco.sdk.internal.ortb.model.TertiaryColorSource
import com.moloco.sdk.service_locator.TransportLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastInteractionHandler
import jsonsupport.EventBus

class DependencyFactory(private val index: Int) : () -> Any {
    companion object {
        val ortbModelsFactory: DependencyFactory = DependencyFactory(0)
        val persistentTransportFactory: DependencyFactory = DependencyFactory(1)
        val vastRenderFactory: DependencyFactory = DependencyFactory(2)
        val renderStateFactory: DependencyFactory = DependencyFactory(3)
        val composeRenderFirstFactory: DependencyFactory = DependencyFactory(4)
        val composeRenderSecondFactory: DependencyFactory = DependencyFactory(5)
        val composeRenderThirdFactory: DependencyFactory = DependencyFactory(6)
        val composeRenderFourthFactory: DependencyFactory = DependencyFactory(7)
        val jsonDecoderFactory: DependencyFactory = DependencyFactory(8)
        val secondTransportFactory: DependencyFactory = DependencyFactory(9)
    }

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val color = DefaultColors.DEFAULT_COLOR
                // The same ColorSource instance fills both of the first two OrtbModel arguments.
                val primaryColor = ColorSource(color)
                OrtbModel(
                    primaryColor,
                    primaryColor,
                    SecondaryColorSource(color),
                    TertiaryColorSource(color),
                    DefaultColorSource()
                )
            }
            1 -> GridRepository(TransportLocator.providePersistentTransport())
            2 -> Unit
            // Index 3 passes the index-2 factory plus two nulls, while index 7 passes the
            // factories for indices 4, 5 and 6.
            3 -> VastInteractionHandler(vastRenderFactory, null, null)
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> VastInteractionHandler(composeRenderFirstFactory, composeRenderSecondFactory, composeRenderThirdFactory)
            // Index 8 builds an EventBus configured by JsonSettings, and index 9 or any other
            // index falls through to the else branch.
            8 -> EventBus.build(JsonSettings)
            else -> ColorDetailContent(TransportLocator.providePersistentTransport())
        }
    }
}
