/*
 * Runs two COUNT queries on ColorProgressEntity one after the other through Room's coroutine
 * executor and publishes both totals in a single GalleryUiState.
 */
package app.gallery.ui

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.color.cache.ColorRepository
import cache.room.QueryCallable

// Counts unfinished (finished = 0) and finished (finished = 1) colorings.
internal suspend fun GalleryViewModel.RefreshFinishedCount() {
    val unfinishedDao = ColorRepository.progressDao()
    val unfinishedQuery = RoomSQLiteQuery.acquire(
        "select COUNT(*) from ColorProgressEntity where finished =?", 1)
    // Index 1 binds the single placeholder reserved by acquire's argument count of 1; the value 0
    // selects unfinished rows.
    unfinishedQuery.bindLong(1, 0L)
    val unfinishedSignal = CancellationSignal()
    val unfinishedCallable = QueryCallable(unfinishedDao, unfinishedQuery, 1)
    // CoroutinesRoom.execute runs the query outside a transaction, and the COUNT result is cast to
    // Number so that either an Int or a Long converts with toInt.
    val unfinished = (CoroutinesRoom.execute(unfinishedDao.database, false, unfinishedSignal,
        unfinishedCallable) as Number).toInt()

    val finishedDao = ColorRepository.progressDao()
    val finishedQuery = RoomSQLiteQuery.acquire(
        "select COUNT(*) from ColorProgressEntity where finished =?", 1)
    finishedQuery.bindLong(1, 1L)
    val finishedSignal = CancellationSignal()
    val finishedCallable = QueryCallable(finishedDao, finishedQuery, 1)
    val finished = (CoroutinesRoom.execute(finishedDao.database, false, finishedSignal,
        finishedCallable) as Number).toInt()

    updateUiState { GalleryUiState(unfinished, finished) }
}
