/*
 * Immutable record pairing a colored entry with an animation flag and optional region.
 */
package app.render

import app.color.model.ColorRegion
import app.color.model.ColoredEntry

data class PendingInfo(
            val coloredInfo: ColoredEntry,
            val anim: Boolean,
            val colorInfo: ColorRegion?
)
