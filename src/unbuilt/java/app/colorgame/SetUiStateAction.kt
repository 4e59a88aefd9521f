/*
 * Builds the next UiState by copying the given one with default tool items and group items
 * computed from the view model's detail and the shared default listener; caseIndex 0 and every
 * other value yield the same copy.
 */
package app.colorgame

import ui.events.UiState

class SetUiStateAction(
    private val viewModel: ColorPaintViewModel,
    private val caseIndex: Int,
) : Function1<UiState, UiState> {
    override fun invoke(state: UiState): UiState =
        when (caseIndex) {
            0 -> state.copy(
                toolItems = PaletteItems.defaultItems(),
                groupItems = PaletteItems.groupItems(viewModel.detail, PaintSingletons.defaultListener),
            )

            else -> state.copy(
                toolItems = PaletteItems.defaultItems(),
                groupItems = PaletteItems.groupItems(viewModel.detail, PaintSingletons.defaultListener),
            )
        }
}
