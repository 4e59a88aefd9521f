package app.cache3

import app.bytecache.ByteCacheBuilder
import app.cache.MemoryCacheFactory
import app.cache2.CacheConfig
import app.cache2.CacheHolder
import app.imagecache.ImageCacheHolder
import com.melnelia.mandalacolor.Application
import okio.Path.Companion.toOkioPath

/**
 * Builds the shared instance once per holder: type 0 gives the image cache and any other value
 * gives the byte cache.
 */
class CacheFactory(val context: Application, val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        val application = context
        return when(type){
            0 -> {
                ImageCacheHolder.run {
                    // The lock makes concurrent first calls build only one instance; later calls
                    // return the stored one.
                    synchronized(lock) {
                        diskCache ?: MemoryCacheFactory(application).apply {
                            val size = ImageCacheHolder.calculateSize(application)
                            // Zero is accepted here, while the byte cache below requires a size
                            // above zero.
                            if (size < 0) {
                                throw IllegalArgumentException("size must be >= 0.")
                            }
                            memoryFraction = 0.0
                            fixedSize = size
                        }.build().also {
                            diskCache = it
                        }
                    }
                }
            }
            else -> {
                CacheHolder.run {
                    synchronized(lock) {
                        memoryCache ?: ByteCacheBuilder().apply {
                            directory = CacheConfig.cacheRoot.toOkioPath()
                            val size = CacheConfig.lowRamCacheBytes
                            if (size <= 0L) {
                                throw IllegalArgumentException("size must be > 0.")
                            }
                            fraction = 0.0
                            maxSize = size
                        }.build().also {
                            memoryCache = it
                        }
                    }
                }
            }
        }
    }
}
