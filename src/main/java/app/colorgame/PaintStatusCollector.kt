/*
 * Stores in the given flag whatever the shared default listener's assign returns for the palette
 * source.
 */
package app.colorgame

import app.color.model.PaletteManager
import kotlin.jvm.internal.Ref

suspend fun PaintStatusCollector(
    timestampMs: Ref.BooleanRef,
    source: PaletteManager,
) {
    timestampMs.element = PaintSingletons.defaultListener.assign(source)
}
