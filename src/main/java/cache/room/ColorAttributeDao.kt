/*
 * Stores and reads picture colouring attributes through Room, written by hand. save runs the
 * insert adapter inside an explicit transaction. query runs a caller-built select on Room's
 * executor and maps each cursor row to an entity column by column. The passed query is released
 * once it has been read, so a RoomSQLiteQuery can be handed in only once.
 */
package cache.room

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import java.util.concurrent.Callable

/**
 * DAO of ColorAttributeEntity, written out as Room would generate it (no annotation processor runs
 * in this build).
 */
class ColorAttributeDao(@JvmField val database: RoomDatabase) {

    /**
     * This is the same EntityInsertAdapter that ColorProgressDao uses, built here with 0 where
     * that DAO passes 1.
     */
    private val insertAdapter = EntityInsertAdapter(database, 0)

    /** Inserts the entity or replaces the stored row of the same paintId. */
    suspend fun save(entity: ColorAttributeEntity) {
        // The true flag asks CoroutinesRoom for a transaction context, and the explicit begin/end
        // commits only if insert returns without throwing.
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

    /**
     * update has no statement of its own; it is exactly the insert done by save.
     */
    suspend fun update(entity: ColorAttributeEntity) = save(entity)

    /** Runs a select over ColorAttributeEntity; the query is released afterwards. */
    suspend fun query(query: RoomSQLiteQuery): List<ColorAttributeEntity> =
        CoroutinesRoom.execute(database, false, CancellationSignal(), Callable { read(query) })

    private fun read(query: RoomSQLiteQuery): List<ColorAttributeEntity> {
        // The false argument leaves the cursor uncopied, and the null means no cancellation signal
        // reaches the cursor itself.
        val cursor = query(database, query, false, null)
        try {
            // Columns are found by name, so their order in the result set does not matter, and a
            // missing column throws instead of reading a wrong index.
            val paintId = getColumnIndexOrThrow(cursor, "paintId")
            val lastModified = getColumnIndexOrThrow(cursor, "lastModified")
            val totalDuration = getColumnIndexOrThrow(cursor, "totalDuration")
            val progress = getColumnIndexOrThrow(cursor, "progress")
            val finished = getColumnIndexOrThrow(cursor, "finished")
            val rewardAd = getColumnIndexOrThrow(cursor, "rewardAd")
            val receivedGift = getColumnIndexOrThrow(cursor, "receivedGift")
            val waterMark = getColumnIndexOrThrow(cursor, "waterMark")
            val hadPlay = getColumnIndexOrThrow(cursor, "hadPlay")
            val strengthenAdProgress = getColumnIndexOrThrow(cursor, "strengthenAdProgress")
            val strengthenAdShowed = getColumnIndexOrThrow(cursor, "strengthenAdShowed")
            val other = getColumnIndexOrThrow(cursor, "other")
            val unlock = getColumnIndexOrThrow(cursor, "unlock")
            val repair = getColumnIndexOrThrow(cursor, "repair")
            val colorTotal = getColumnIndexOrThrow(cursor, "colorTotal")
            // The list is sized to the row count, so it never grows while filling, and an empty
            // result gives an empty list.
            val list = ArrayList<ColorAttributeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // The arguments are positional and must follow ColorAttributeEntity's parameter
                // order. Boolean columns are stored as integers, and any non-zero value reads as
                // true.
                list.add(
                    ColorAttributeEntity(
                        cursor.getString(paintId),
                        cursor.getLong(lastModified),
                        cursor.getLong(totalDuration),
                        cursor.getInt(progress),
                        cursor.getInt(finished) != 0,
                        cursor.getInt(rewardAd) != 0,
                        cursor.getInt(receivedGift) != 0,
                        cursor.getInt(waterMark) != 0,
                        cursor.getInt(hadPlay) != 0,
                        cursor.getInt(strengthenAdProgress),
                        cursor.getInt(strengthenAdShowed) != 0,
                        cursor.getString(other),
                        cursor.getInt(unlock) != 0,
                        cursor.getInt(repair) != 0,
                        cursor.getInt(colorTotal)
                    )
                )
            }
            return list
        } finally {
            // Closing the cursor and releasing the query also happen when a column lookup throws.
            // After release, the query returns to Room's pool and must not be used again.
            cursor.close()
            query.release()
        }
    }
}
