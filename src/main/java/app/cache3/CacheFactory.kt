/*
 * Builds the shared image memory cache (type 0) or disk cache (any other type) on the first call,
 * stores it in ImageCacheHolder and returns that same instance on later calls. Both branches hold
 * the holder's one lock, so the null check and the store happen as one step and two callers can't
 * build two caches. The memory cache size comes from calculateSize; the disk cache takes its
 * directory and byte limit from CacheConfig.
 */
package app.cache3

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.cache2.CacheConfig
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.melnelia.mandalacolor.Application
import java.io.File

class CacheFactory(val context: Application, val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        val application = context
        return when(type){
            0 -> {
                ImageCacheHolder.run {
                    synchronized(lock) {
                        // If a cache is already stored, the elvis operator returns it; otherwise
                        // the builder runs and also() stores the new cache before returning it.
                        memoryCache ?: MemoryCache.Builder(application).run {
                            val size = ImageCacheHolder.calculateSize(application)
                            maxSizeBytes(size)
                        }.build().also {
                            memoryCache = it
                        }
                    }
                }
            }
            else -> {
                ImageCacheHolder.run {
                    synchronized(lock) {
                        diskCache ?: DiskCache.Builder().run {
                            directory(CacheConfig.lazySettings.value as File)
                            val size = CacheConfig.lowRamCacheBytes
                            maxSizeBytes(size)
                        }.build().also {
                            diskCache = it
                        }
                    }
                }
            }
        }
    }

    /** Shared image memory cache and byte (disk) cache, built on first use. */
    object ImageCacheHolder {
        val lock = Any()
        var memoryCache: MemoryCache? = null
        var diskCache: DiskCache? = null

        /** A fifth of the app's memory class (15% on low-RAM devices), in bytes. */
        fun calculateSize(context: Context): Int {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // With the large-heap flag the larger memory class is used.
            val large = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            val memoryClassMb = if (large) am.largeMemoryClass else am.memoryClass
            val percent = if (am.isLowRamDevice) 0.15 else 0.20
            // For example, a 256 MB class on a device that is not low-RAM gives 256 × 0.20 ×
            // 1048576 = 53687091.2, truncated to 53687091 bytes.
            return (memoryClassMb * percent * 1024.0 * 1024.0).toInt()
        }
    }
}
