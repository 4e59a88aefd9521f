package app.gallery.ui

import app.loadmore.GridRepository
import ui.state.FinishedUiState

// Modes 0..3 rebuild the UI state from the current items; any other mode asks the view model to load more.
internal class ListStateUpdater(val viewModel: ColorGalleryViewModel, private val mode: Int) : Function1<Any?, Any> {
public override fun invoke(arg: Any?): Any =
    when (mode) {
        0, 1, 2, 3 -> {
            // A non-FinishedUiState argument throws ClassCastException. The replacement state is
            // built only from viewModel.items.
            arg as FinishedUiState
            FinishedUiState(viewModel.items.toList())
        }
        else -> {
            arg as GridRepository
            viewModel.handleIntent(GalleryLoadMoreIntent)
            Unit
        }
    }
}
