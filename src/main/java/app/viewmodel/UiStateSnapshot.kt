package app.viewmodel

/** 一次性 UI 事件（由 BaseViewModel.eventFlow 发布） */
interface UiStateSnapshot
