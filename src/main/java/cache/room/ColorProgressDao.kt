/*
 * Writes, pages and deletes picture progress rows through Room, written by hand. Inserts and
 * deletes run as write transactions. loadGalleryPage builds its select with bound arguments and
 * leaves the cursor reading to QueryCallable.
 */
package cache.room

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity
import java.util.concurrent.Callable

/**
 * DAO of ColorProgressEntity, written out as Room would generate it (no annotation processor runs
 * in this build).
 */
class ColorProgressDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = EntityInsertAdapter(database, 1)

    suspend fun insert(entity: ColorProgressEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(entity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** One page of the gallery: finished or unfinished pictures, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadGalleryPage(limit: Int, offset: Int, finished: Boolean): List<ColorProgressEntity> {
        // The 3 is the number of ? placeholders, and the bind indexes below are 1-based.
        val query = RoomSQLiteQuery.acquire(
            "select * from ColorProgressEntity where finished = ? order by lastModified desc limit ? offset ?", 3
        )
        query.bindLong(1, if (finished) 1L else 0L)
        query.bindLong(2, limit.toLong())
        // For example, limit 20 with offset 40 returns the third page of 20 rows.
        query.bindLong(3, offset.toLong())
        // QueryCallable with 0 reads the cursor, and its result comes back untyped, hence the
        // cast.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), QueryCallable(this, query, 0)) as List<ColorProgressEntity>
    }

    suspend fun deleteByPaintId(paintId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            // A paintId with no rows deletes nothing and throws nothing.
            val statement = database.compileStatement("delete from ColorProgressEntity where paintId = ?")
            statement.bindString(1, paintId)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                // The statement is closed only after the transaction ends, on failure too.
                statement.close()
            }
        })
    }
}
