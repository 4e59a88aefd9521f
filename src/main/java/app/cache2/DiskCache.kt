/*
 * Lists the internal directory's files whose detail-path counterpart was last modified more than
 * maxAge milliseconds ago.
 */
package app.cache2

import app.color.model.ColorFileCache
import com.facebook.appevents.AppEventsUtils
import java.io.File

internal class DiskCache : AppEventsUtils() {

    override fun isLoggingEnabled(): Boolean {
        return true
    }

    @JvmField
    val directory = File(ColorFileCache.getInternalDir(""))

    // 获取较早使用的缓存文件用于清理
    fun listExpiredFiles(maxAge: Long): List<File>? {
        val currentTime = System.currentTimeMillis()

        // listFiles returns null for a missing or unreadable directory, and that null is returned.
        // Mode 1 sorts ascending by progress-file time; a missing progress file reads as 0 and
        // sorts first.
        return directory.listFiles()
            ?.filter { currentTime - File(ColorFileCache.getDetailPath(it.name)).lastModified() > maxAge }
            ?.sortedWith(FileAgeComparator(1))
    }
}
