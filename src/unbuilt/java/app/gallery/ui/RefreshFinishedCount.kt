package app.gallery.ui

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.color.cache.ColorRepository
import cache.room.QueryCallable
import ui.state.CountUiState

// Counts unfinished (finished = 0) and finished (finished = 1) colorings.
internal suspend fun GalleryViewModel.RefreshFinishedCount() {
    val unfinishedDao = ColorRepository.progressDao()
    val unfinishedQuery = RoomSQLiteQuery.iLlll1lIIL(1,
        "select COUNT(*) from ColorProgressEntity where finished =?")
    // Binds 0 to the single placeholder, so this query counts colorings not yet finished.
    unfinishedQuery.bindLong(1, 0L)
    val unfinishedSignal = CancellationSignal()
    val unfinishedCallable = QueryCallable(unfinishedDao, unfinishedQuery, 1)
    val unfinished = (CoroutinesRoom.i1iL1ILlll1lL(unfinishedDao.database, unfinishedSignal,
        unfinishedCallable) as Number).toInt()

    val finishedDao = ColorRepository.progressDao()
    val finishedQuery = RoomSQLiteQuery.iLlll1lIIL(1,
        "select COUNT(*) from ColorProgressEntity where finished =?")
    // Same SQL bound to 1 for finished rows, with its own statement, signal and callable.
    finishedQuery.bindLong(1, 1L)
    val finishedSignal = CancellationSignal()
    val finishedCallable = QueryCallable(finishedDao, finishedQuery, 1)
    val finished = (CoroutinesRoom.i1iL1ILlll1lL(finishedDao.database, finishedSignal,
        finishedCallable) as Number).toInt()

    // Both counts are published together, only after both queries have returned.
    updateUiState { CountUiState(unfinished, finished) }
}
