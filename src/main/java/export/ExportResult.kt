package export

import app.viewmodel.UiStateSnapshot

/**
 * Results of a share or save of the completed page, as ColorViewCollector's collector
 * (IndexedButtonRecompose case 2) tells them apart; ColorDetailViewModel emits them as its effects.
 */
sealed interface ExportResult : UiStateSnapshot

object ExportStarted : ExportResult
object ExportFinished : ExportResult
object ExportCancelled : ExportResult
object ExportAborted : ExportResult
object ExportFailed : ExportResult
object ExportError : ExportResult
object ImageSaved : ExportResult
object VideoSaved : ExportResult
