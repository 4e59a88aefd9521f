package app.viewmodel

/** ViewModel 持有的页面状态（由 BaseViewModel.uiStateFlow 发布） */
interface UiState
