package app.gallery.ui

import app.loadmore.GridRepository
import ui.state.InProgressUiState

// Modes 0..3 rebuild the UI state from the current items; any other mode asks the view model to load more.
internal class ListStateReducer(val viewModel: ColorListViewModel, private val mode: Int) : Function1<Any?, Any> {
public override fun invoke(arg: Any?): Any =
    when (mode) {
        0, 1, 2, 3 -> {
            // The cast only checks the type and throws ClassCastException on a mismatch. The
            // argument's contents are discarded.
            arg as InProgressUiState
            InProgressUiState(viewModel.items.toList())
        }
        else -> {
            arg as GridRepository
            viewModel.handleIntent(LoadMoreIntent)
            Unit
        }
    }
}
