package app.color.cache

import androidx.room.RoomSQLiteQuery
import cache.room.ColorAttributeDao
import cache.room.ColorProgressDao
import com.melnelia.mandalacolor.cache.db.MyDatabase
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import gallery.GalleryDataMapper
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository 层：数据仓库。
 * Data Layer: Repository.
 *
 * 缓存策略：内存 Map（LinkedHashMap，synchronized 保护）+ Room DB。
 * Caching strategy: memory Map (LinkedHashMap, guarded by synchronized) + Room DB.
 */
object ColorRepository {

    private val dao: ColorProgressDao by lazy { MyDatabase.instance.progressDao() }
    val daoLazy: Lazy<ColorAttributeDao> = lazy { MyDatabase.instance.attributeDao() }
    private val attributeDao: ColorAttributeDao by daoLazy

    fun progressDao(): ColorProgressDao = dao

    fun getDatabase(): ColorProgressDao = dao

    /**
     * Keyed by paintId. Writes lock on the map itself.
     */
    private val cache = LinkedHashMap<String, ColorAttributeEntity>()

    /** paintIds saved while reloadCache reads the database; null when no reload runs. Guarded by cache. */
    private var savedDuringReload: MutableSet<String>? = null

    // 单线程 IO 作用域：用于数据库操作
    // Single-threaded IO scope: for database operations
    val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    // ========== 保存/重置操作 Save/Reset Operations ==========

    /**
     * 保存或更新 Entity
     * Save or update Entity.
     *
     * 1. 先更新 cache（同步，立即可用）
     *    First update cache (sync, immediately available)
     * 2. 再异步保存到 Room DB
     *    Then asynchronously save to Room DB
     */
    fun saveEntity(entity: ColorAttributeEntity) {
        // 先更新缓存 (同步，立即可用)
        // Update cache first (sync, immediately available)
        synchronized(cache) {
            // The cache is updated before the database save is queued, so callers see the entity
            // at once even before the save completes.
            cache[entity.paintId] = entity
            savedDuringReload?.add(entity.paintId)
        }
        // 再保存到数据库 (异步)
        // Then save to database (async)
        scope.launch {
            // The scope allows only one database task to run at a time.
            attributeDao.save(entity)
        }
    }

    /**
     * 获取或创建 Entity
     * Get or create Entity.
     *
     * 若缓存中未找到，创建新 Entity 并调用 createRandomsAd()，然后放入缓存。
     * If not found in cache, create a new Entity, call createRandomsAd(), then put it into cache.
     *
     * @param id Entity 唯一标识 Entity unique identifier
     * @return Entity 实例 Entity instance
     */
    fun getOrCreateEntity(id: String): ColorAttributeEntity {
        synchronized(cache) {
            // A new entity for an unknown id is stored, so repeated calls with the same id return
            // the same instance.
            val entity = cache[id] ?: ColorAttributeEntity(id).also { it.createRandomsAd() }
            cache[id] = entity
            return entity
        }
    }

    /**
     * 重置 Entity 进度
     * Reset Entity progress.
     *
     * 清空进度并保存，然后按 paintId 在数据库中执行操作。
     * Clears progress and saves, then runs a database operation for the paintId.
     */
    suspend fun resetProgress(entity: ColorAttributeEntity) {
        entity.clearProgress()
        saveEntity(entity)
        // This call is awaited here, while the save above runs asynchronously on the scope.
        dao.deleteByPaintId(entity.paintId)
    }



    // ========== 分页查询 Paged Query ==========

    /**
     * 重新加载缓存：从数据库加载所有 Entity 到内存缓存
     * Reload cache: load all Entity from database to memory cache.
     *
     * 工作流程：
     * 1. 检查 cache 是否已有数据（非空则跳过）
     * 2. 分页查询数据库（每页 100 条）
     * 3. 线程安全地填充 cache
     */
    suspend fun reloadCache() {
        // A non-empty cache is kept as it is, and the database is not read.
        synchronized(cache) {
            if (cache.isNotEmpty()) return
            savedDuringReload = HashSet()
        }
        val all = mutableListOf<ColorAttributeEntity>()
        val limit = 100
        var offset = 0

        while (true) {
            // Rows are read in pages of 100. For 250 rows the pages hold 100, 100 and 50, and the
            // short page ends the loop. An exact multiple of 100 costs one extra empty query.
            val query = RoomSQLiteQuery.acquire("select * from ColorAttributeEntity limit ? offset ?", 2)
            query.bindLong(1, limit.toLong())
            query.bindLong(2, offset.toLong())
            val page = attributeDao.query(query)
            all.addAll(page)
            offset += page.size
            if (page.size < limit) break
        }

        // All pages are collected first and then swapped in under one lock, so a reader holding
        // the lock never sees a half-filled map. Entities saved meanwhile keep their place.
        synchronized(cache) {
            val saved = cache.filterKeys { it in savedDuringReload.orEmpty() }
            savedDuringReload = null
            cache.clear()
            all.forEach { cache[it.paintId] = it }
            cache.putAll(saved)
        }
    }



    /**
     * Passes true to the DAO. The unordered variant passes false.
     */
    suspend fun fetchPageOrdered(limit: Int, offset: Int): Serializable {
        val list = dao.loadGalleryPage(limit, offset, true)
        return GalleryDataMapper.fromEntities(list) as Serializable
    }

    suspend fun fetchPageUnordered(limit: Int, offset: Int): Serializable {
        val list = dao.loadGalleryPage(limit, offset, false)
        return GalleryDataMapper.fromEntities(list) as Serializable
    }


}
