/*
 * Sets the flag to whether the view model's palette registry contains the given palette manager.
 */
package app.color

import kotlin.jvm.internal.Ref

import app.color.model.PaletteManager

internal suspend fun ColorDetailViewModel.VisibilityUpdate(visibleState: Ref.BooleanRef, teachMark: PaletteManager) {
    visibleState.element = paletteRegistry.contains(teachMark)
}
