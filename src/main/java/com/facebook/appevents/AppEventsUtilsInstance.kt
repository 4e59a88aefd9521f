package com.facebook.appevents

import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import com.melnelia.mandalacolor.model.ColorDetail
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The instance part of the first commit's AppEventsUtils (src/unbuilt/java/com/facebook/appevents/AppEventsUtils.kt,
 * whose companion, SDK statics, stays out): one directory of the picture file cache, cleaned entry by entry.
 */
abstract class AppEventsUtils {

    /**
     * 更新ColorTotal（已上色数），并删除旧作品的缓存文件
     */
    suspend fun updateColorTotal(oldFile: File, newDetail: ColorDetail?) {
        // A new detail with the same paintId means the same artwork is being kept, so nothing is
        // deleted.
        if (newDetail?.paintId == oldFile.name) return
        if (!isLoggingEnabled()) {
            // With logging disabled, the whole file is removed and no total is recorded.
            FileUtils.deleteRecursive(oldFile, true)
            return
        }

        val paintId = oldFile.name
        val entity = ColorRepository.getOrCreateEntity(paintId)
        if (entity.colorTotal == 0) {
            // This is loaded before the cache paths below are deleted. It runs only while
            // colorTotal is still 0, so a stored total is never recomputed.
            val oldColorStream = withContext(Dispatchers.IO) { ColorFileCache.loadSession(paintId) }
            oldColorStream?.let { detail ->
                val completionPercent = detail.getCompletionPercent()
                entity.colorTotal = completionPercent
                ColorRepository.saveEntity(entity)
            }
        }

        FileUtils.deletePath(ColorFileCache.getOriginPath(paintId), true)
        FileUtils.deletePath(ColorFileCache.getColoredPath(paintId), true)
        FileUtils.deletePath(ColorFileCache.getRegionPath(paintId), true)
        // A finished artwork keeps its progress file. Only unfinished ones lose it.
        if (!entity.finished) {
            FileUtils.deletePath(ColorFileCache.getProgressPath(paintId), true)
        }
    }

    abstract fun isLoggingEnabled(): Boolean
}
