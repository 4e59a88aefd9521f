package app.pellara.contract

import app.viewmodel.UiState
import app.viewmodel.UiStateSnapshot
import com.melnelia.mandalacolor.model.DailyData

/** Intents of DailyViewModel. */
sealed class DailyIntent

/** Reloads the daily list from the first page. */
object RefreshIntent : DailyIntent()

/** Loads the next page (the first load too, from offset 0). */
object LoadMoreIntent : DailyIntent()

/** Daily list shown by DailyScreen. */
data class DailyUiState(val listData: List<DailyData>) : UiState

/** A page arrived; noMoreData closes load-more. */
data class LoadSuccessEffect(val noMoreData: Boolean) : UiStateSnapshot

/** A page request failed. */
object LoadFailedEffect : UiStateSnapshot

/** A colour was deleted or changed: the screen re-copies the current list. */
object DataChangedEffect : UiStateSnapshot
