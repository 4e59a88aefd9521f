package app.mvi

/** Marker of the intents app.color.ColorDetailViewModel.handleIntent accepts. */
interface UiIntent
