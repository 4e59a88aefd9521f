/*
 * Defines the Room open-helper delegate for schema version 2 of a database with two tables,
 * ColorProgressEntity and ColorAttributeEntity, each keyed by a non-null text paintId. Room's
 * RoomOpenHelper drives it. On a new file it calls createAllTables and then onCreate. On an
 * upgrade it runs onPreMigrate, the migrations, onValidateSchema and onPostMigrate, or
 * dropAllTables and then createAllTables when it falls back destructively. After opening it calls
 * onOpen. The hooks share the wrapped MyDatabase_Impl and forward events to its callbacks list.
 */
package app.color.cache

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melnelia.mandalacolor.cache.db.MyDatabase_Impl
import java.util.HashMap
import java.util.HashSet

/**
 * The 2 given to the base delegate is the schema version that Room compares with the file's stored
 * version to choose between creating, migrating and simply opening.
 */
class MyDatabaseOpenHelper(val database: MyDatabase_Impl) : RoomOpenHelper.Delegate(
    2
) {
    /**
     * Removes FTS sync triggers before any migration statement runs, so such triggers cannot
     * interfere with table changes.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    /**
     * Runs after createAllTables has built the tables. Each registered callback gets the new
     * database in list order, and a null list means nothing runs.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (i in 0 until callbacks.size) {
                callbacks[i].onCreate(db)
            }
        }
    }

    /**
     * Compares the expected layout of each table with what TableInfo.read finds in the file. The
     * first table that differs ends the check with a false result whose message shows both
     * layouts. The result is valid, with no message, only when both tables match.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val tableInfo = HashMap<String, TableInfo.Column>(4)
        // In each Column, true means NOT NULL, the number is the primary-key position (1 for
        // paintId, 0 for columns outside the key) and null means no default. These must agree with
        // the SQL in createAllTables or validation fails.
        tableInfo.put("paintId", TableInfo.Column("paintId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo.put("lastModified", TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo.put("finished", TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo.put("colorJson", TableInfo.Column("colorJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
        val indices = HashSet<TableInfo.Index>(0)
        // The comparison also covers foreign keys and indices, so an index that exists only in the
        // file also counts as a mismatch.
        val info = TableInfo("ColorProgressEntity", tableInfo, foreignKeys, indices)
        val existing = TableInfo.read(
            db,
            "ColorProgressEntity"
        )
        if (info != existing) {
            return RoomOpenHelper.ValidationResult(
                false,
                "ColorProgressEntity(com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity).\n Expected:\n$info\n Found:\n$existing"
            )
        }
        // The capacity of 15 matches the fifteen columns put below and declared in the
        // ColorAttributeEntity CREATE statement.
        val tableInfo1 = HashMap<String, TableInfo.Column>(15)
        tableInfo1.put("paintId", TableInfo.Column("paintId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("lastModified", TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("totalDuration", TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("finished", TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("rewardAd", TableInfo.Column("rewardAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("receivedGift", TableInfo.Column("receivedGift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("waterMark", TableInfo.Column("waterMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("hadPlay", TableInfo.Column("hadPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("strengthenAdProgress", TableInfo.Column("strengthenAdProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("strengthenAdShowed", TableInfo.Column("strengthenAdShowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("other", TableInfo.Column("other", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("unlock", TableInfo.Column("unlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("repair", TableInfo.Column("repair", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        tableInfo1.put("colorTotal", TableInfo.Column("colorTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys1 = HashSet<TableInfo.ForeignKey>(0)
        val indices1 = HashSet<TableInfo.Index>(0)
        val info1 = TableInfo("ColorAttributeEntity", tableInfo1, foreignKeys1, indices1)
        val existing1 = TableInfo.read(
            db,
            "ColorAttributeEntity"
        )
        return if (info1 != existing1) {
            RoomOpenHelper.ValidationResult(
                false,
                "ColorAttributeEntity(com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity).\n Expected:\n$info1\n Found:\n$existing1"
            )
        } else RoomOpenHelper.ValidationResult(true, null)

    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Attaching comes first so the database object holds the connection before any onOpen
        // callback uses it.
        database.attachDatabase(db)
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (i in 0 until callbacks.size) {
                callbacks[i].onOpen(db)
            }
        }
    }

    /**
     * Used on destructive fallback. Both tables are dropped with all their rows, and callbacks are
     * then notified.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ColorProgressEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ColorAttributeEntity`")
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (i in 0 until callbacks.size) {
                callbacks[i].onDestructiveMigration(db)
            }
        }
    }

    /**
     * Has no post-migration work, because the schema check already ran in onValidateSchema.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {

    }

    /**
     * IF NOT EXISTS makes the call harmless when a table already exists, for example
     * room_master_table, which dropAllTables does not drop.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorProgressEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `colorJson` TEXT NOT NULL, PRIMARY KEY(`paintId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorAttributeEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `rewardAd` INTEGER NOT NULL, `receivedGift` INTEGER NOT NULL, `waterMark` INTEGER NOT NULL, `hadPlay` INTEGER NOT NULL, `strengthenAdProgress` INTEGER NOT NULL, `strengthenAdShowed` INTEGER NOT NULL, `other` TEXT NOT NULL, `unlock` INTEGER NOT NULL, `repair` INTEGER NOT NULL, `colorTotal` INTEGER NOT NULL, PRIMARY KEY(`paintId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores this schema's identity hash in row 42 of room_master_table. Room reads it on open
        // to detect a schema change made without a version bump, and REPLACE overwrites any older
        // hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b47962184c6528648c00ab1347aacc5')")

    }

}
