package app.category2.contract

import app.viewmodel.UiState
import app.viewmodel.UiStateSnapshot

/** CategoryViewModel state: the items shown for the category. */
data class CategoryState(val list: List<Any>) : UiState

/** A colouring changed or was deleted, so the shown list should refresh. */
object RefreshList : UiStateSnapshot
