package app.cache2

import com.melnelia.mandalacolor.model.ColorDetail
import java.io.File

/**
 * One directory of cached picture files (one entry per picture id), cleaned by cleanExpiredFiles
 * and clearCache.
 */
abstract class CacheDir {
    /** Whether this directory is the per-picture store (DiskCache) rather than the file cache. */
    abstract fun isPictureStore(): Boolean

    /** Deletes one cached entry, except the picture that is open now (current). */
    fun delete(file: File, current: ColorDetail?) {
        if (current != null && current.paintId == file.name) return
        file.deleteRecursively()
    }
}
