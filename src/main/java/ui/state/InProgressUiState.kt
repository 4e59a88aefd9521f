package ui.state

import app.viewmodel.UiState

/**
 * 进行中状态，携带列表数据。
 */
data class InProgressUiState(val listData: List<Any>) : UiState
