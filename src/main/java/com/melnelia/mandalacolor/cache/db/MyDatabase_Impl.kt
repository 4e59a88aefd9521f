/*
 * Implements the abstract database class. It builds the SQLite open helper, creates, drops and
 * validates the two tables, tracks changes to them, clears them and hands out one DAO of each
 * kind. Opening goes through createOpenHelper, whose RoomOpenHelper delegate creates the tables on
 * first run and checks the stored schema hash and column layout. On open, the delegate binds
 * mDatabase and starts the invalidation tracker before running the registered callbacks. The SQL
 * in createAllTables and the TableInfo layouts in onValidateSchema describe the same columns, so
 * they must be changed together.
 */
package com.melnelia.mandalacolor.cache.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import cache.room.ColorAttributeDao
import cache.room.ColorProgressDao

class MyDatabase_Impl : MyDatabase() {
  /** The registered callbacks, for app.color.cache.MyDatabaseOpenHelper. */
  internal val callbacks: List<Callback>? get() = mCallbacks

  /** Binds the opened database, as the open helper's onOpen does. */
  internal fun attachDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
    // The tracker is set up after mDatabase is assigned, in the same order onOpen uses, so both
    // paths leave the object in the same state.
    internalInitInvalidationTracker(db)
  }

  /**
   * Both DAO fields are volatile so that a DAO created inside the lock by one thread is visible to
   * the unlocked fast path in progressDao and attributeDao on other threads.
   */
  @Volatile
  private var progressDao: ColorProgressDao? = null
  @Volatile
  private var attributeDao: ColorAttributeDao? = null
  /**
   * Wraps the schema delegate in a RoomOpenHelper, then asks the configured factory for a helper
   * that uses it as its callback. The first hash string passed after the delegate must equal the
   * one written into room_master_table below.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Booleans are stored as INTEGER columns; every column is NOT NULL and paintId is the
        // primary key, matching the TableInfo built in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorProgressEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `colorJson` TEXT NOT NULL, PRIMARY KEY(`paintId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorAttributeEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `rewardAd` INTEGER NOT NULL, `receivedGift` INTEGER NOT NULL, `waterMark` INTEGER NOT NULL, `hadPlay` INTEGER NOT NULL, `strengthenAdProgress` INTEGER NOT NULL, `strengthenAdShowed` INTEGER NOT NULL, `other` TEXT NOT NULL, `unlock` INTEGER NOT NULL, `repair` INTEGER NOT NULL, `colorTotal` INTEGER NOT NULL, PRIMARY KEY(`paintId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash in a single row so that later opens can compare it with
        // the hash this code expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b47962184c6528648c00ab1347aacc5')")
      }

      // Runs when a destructive fallback replaces the tables. It drops both tables and then tells
      // each registered callback, in list order, after the drop.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ColorProgressEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ColorAttributeEntity`")
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // The tables are already made by createAllTables at this point; this step only forwards the
      // event to the callbacks, and does nothing when none are registered.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks.get(_i).onCreate(db)
          }
        }
      }

      // mDatabase and the tracker are bound before the callbacks run, so a callback that queries
      // or observes tables finds the database ready.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any full-text-search sync triggers before migrations change the tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the real layout with TableInfo.read
      // and compares them. It returns a failure with an expected-versus-found message at the first
      // mismatch, so ColorAttributeEntity is checked only when ColorProgressEntity already
      // matched.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 4 is the number of columns put below.
        val _columnsColorProgressEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // Arguments are name, SQL type, notNull, primary key position (1 for the key column, 0 for
        // others), default value and origin. Only paintId is a key column.
        _columnsColorProgressEntity.put("paintId", TableInfo.Column("paintId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorProgressEntity.put("lastModified", TableInfo.Column("lastModified", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorProgressEntity.put("finished", TableInfo.Column("finished", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorProgressEntity.put("colorJson", TableInfo.Column("colorJson", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the existing table must also have no foreign keys or indices to
        // pass the equality check.
        val _foreignKeysColorProgressEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesColorProgressEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoColorProgressEntity: TableInfo = TableInfo("ColorProgressEntity", _columnsColorProgressEntity, _foreignKeysColorProgressEntity, _indicesColorProgressEntity)
        val _existingColorProgressEntity: TableInfo = TableInfo.read(db, "ColorProgressEntity")
        // The equality check compares table name, columns, foreign keys and indices, so an extra
        // or retyped column in the file also fails.
        if (!_infoColorProgressEntity.equals(_existingColorProgressEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              ColorProgressEntity(com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity).
               Expected:
              """.trimIndent() + _infoColorProgressEntity + "\n" +
              " Found:\n" + _existingColorProgressEntity)
        }
        // The capacity of 15 matches the fifteen columns in the CREATE TABLE statement for this
        // table.
        val _columnsColorAttributeEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsColorAttributeEntity.put("paintId", TableInfo.Column("paintId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("lastModified", TableInfo.Column("lastModified", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("totalDuration", TableInfo.Column("totalDuration", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("progress", TableInfo.Column("progress", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("finished", TableInfo.Column("finished", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("rewardAd", TableInfo.Column("rewardAd", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("receivedGift", TableInfo.Column("receivedGift", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("waterMark", TableInfo.Column("waterMark", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("hadPlay", TableInfo.Column("hadPlay", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("strengthenAdProgress", TableInfo.Column("strengthenAdProgress",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("strengthenAdShowed", TableInfo.Column("strengthenAdShowed",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("other", TableInfo.Column("other", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("unlock", TableInfo.Column("unlock", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("repair", TableInfo.Column("repair", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorAttributeEntity.put("colorTotal", TableInfo.Column("colorTotal", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysColorAttributeEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesColorAttributeEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoColorAttributeEntity: TableInfo = TableInfo("ColorAttributeEntity", _columnsColorAttributeEntity, _foreignKeysColorAttributeEntity, _indicesColorAttributeEntity)
        val _existingColorAttributeEntity: TableInfo = TableInfo.read(db, "ColorAttributeEntity")
        if (!_infoColorAttributeEntity.equals(_existingColorAttributeEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              ColorAttributeEntity(com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity).
               Expected:
              """.trimIndent() + _infoColorAttributeEntity + "\n" +
              " Found:\n" + _existingColorAttributeEntity)
        }
        // A result of true with no message lets the open continue.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1b47962184c6528648c00ab1347aacc5", "63260d2aa336592037675668fb71de39")
    // The file name comes from config.name, and the RoomOpenHelper above receives the create, open
    // and migrate events.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * There are no shadow tables or views, so the tracker watches exactly the two entity tables and
   * reports writes to them to observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ColorProgressEntity",
        "ColorAttributeEntity")
  }

  /**
   * Empties both tables in one transaction, so either both are cleared or neither is.
   */
  public override fun clearAllTables() {
    // Fails on the main thread, because the deletes and VACUUM below do disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `ColorProgressEntity`")
      _db.execSQL("DELETE FROM `ColorAttributeEntity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even when a delete threw, forcing the write-ahead log into the main file before the
      // space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto migrations are declared, so an empty list is returned.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Each DAO is mapped to an empty list, which means neither requires a type converter.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ColorAttributeDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ColorProgressDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Double-checked lazy creation: the fast path skips the lock once the field is set, and the
   * second null check inside the lock stops two racing threads from each creating a DAO.
   */
  public override fun progressDao(): ColorProgressDao {
    if (progressDao != null) {
      return progressDao!!
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = ColorProgressDao(this)
        }
        return progressDao!!
      }
    }
  }

  /**
   * Same pattern as progressDao, and it locks on the same object, so creating the two DAOs is
   * serialized.
   */
  public override fun attributeDao(): ColorAttributeDao {
    if (attributeDao != null) {
      return attributeDao!!
    } else {
      synchronized(this) {
        if(attributeDao == null) {
          attributeDao = ColorAttributeDao(this)
        }
        return attributeDao!!
      }
    }
  }
}
