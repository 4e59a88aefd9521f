package app.sharing

import app.viewmodel.UiStateSnapshot

/** Page load state of the share/save screen. */
enum class LoadState { Idle, Loading, LoadSuccess, Error, RenderSuccess }

/** Save/share progress of one button (image or video) on the share/save screen. */
sealed class DetailStatus {
    object Idle : DetailStatus()
    object Saving : DetailStatus()
    object Finished : DetailStatus()
    object Failed : DetailStatus()
}

/** Base of the intents ColorDetailViewModel.handleIntent takes. */
abstract class EventTracker

object PlayClick : EventTracker()
object RemoveWatermarkClick : EventTracker()
data class SaveImageRequest(val photoFrame: Int) : EventTracker()
object SaveVideoRequest : EventTracker()
data class ShareImageRequest(val photoFrame: Int) : EventTracker()
object ShareVideoRequest : EventTracker()
object EmptyState : EventTracker()
object NoBitmapState : EventTracker()
object ResetAction : EventTracker()
object CloseRequest : EventTracker()

/** One-off effects of the share/save screen. */
object PlayEffect : UiStateSnapshot
object PauseEffect : UiStateSnapshot
object StartEffect : UiStateSnapshot
object ClearImageAction : UiStateSnapshot
object ClearVideoAction : UiStateSnapshot
/** Success and failure of a share or save, under the names StateHandler emits them. */
typealias EmptyMode = export.ImageSaved
typealias LoadingMode = export.ExportFailed
