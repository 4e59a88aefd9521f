/*
 * Creates Compose indication nodes whose content shrinks while pressed, to 0.7 or 0.9 of its size
 * depending on kind. Equality and hashing both branch on kind.
 */
package app.ripple

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

class RippleIndicationFactory(val kind: Int) : IndicationNodeFactory {
    // kind 0 presses down to 0.7, any other kind to 0.9
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        val alpha = when (kind) {
            0 -> 0.7f
            else -> 0.9f
        }
        return RippleNode(interactionSource, alpha)
    }

    /**
     * Kind 0 equals only the shared DEFAULT instance and any other kind only STRONG, compared by
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other === DEFAULT
            else -> other === STRONG
        }
    }

    /**
     * Kind 0 hashes to 100 and any other kind to 200.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> 100
            else -> 200
        }
    }

    companion object {
        val DEFAULT = RippleIndicationFactory(0)
        val STRONG = RippleIndicationFactory(1)
    }
}
