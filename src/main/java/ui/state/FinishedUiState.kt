package ui.state

import app.viewmodel.UiState

/**
 * 已完成状态，携带列表数据。
 */
data class FinishedUiState(val listData: List<Any>) : UiState
