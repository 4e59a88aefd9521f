/*
 * Builds a DiskCache whose memory part is sized as a share of the app's memory class. The
 * constructor picks the share from the device's low-RAM flag. build reads the memory class again
 * and turns the share into a byte limit. A positive limit gets an AdDataMapper capped by a
 * SizeLimiter; otherwise ViewStateKey is used.
 */
package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import app.ad.dispatch.AdDataMapper
import cachefallback.FallbackContentLambda
import constraintdsl.ConstraintSetDsl
import viewstate.ViewStateKey

class MemoryCacheFactory(val context: Context) {

    var maxSizeBytes: Int = 0

    val sizePercent: Boolean = true

    var percent: Double = 0.2

    val weakRef: Boolean = true

    /**
     * Low-RAM devices get 15 percent and others 20; if the ActivityManager is missing, the !!
     * throws and the share stays at 20.
     */
    init {
        percent = try {
            val am = ContextCompat.getSystemService(
                context,
                android.app.ActivityManager::class.java
            )!!
            if (am.isLowRamDevice) 0.15 else 0.20
        } catch (e: Exception) {
            0.20
        }
    }

    fun build(): DiskCache {
        val destination: ContentLambda = when {
            weakRef -> ConstraintSetDsl(2)
            else -> FallbackContentLambda(17)
        }

        val cache: AdWrapper = if (sizePercent) {
            val bytes = when {
                percent > 0.0 -> {
                    val mem = try {
                        val am = ContextCompat.getSystemService(
                            context,
                            android.app.ActivityManager::class.java
                        )!!
                        // Apps declaring largeHeap are measured against largeMemoryClass instead
                        // of memoryClass; both are in megabytes.
                        val large = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        val memoryClassMb = if (large) am.largeMemoryClass else am.memoryClass
                        memoryClassMb
                    } catch (e: Exception) {
                        256
                    }
                    // With a 256 MB class and 0.2, 256 × 0.2 × 1,048,576 = 53,687,091.2, which
                    // toInt truncates to 53,687,091 bytes.
                    val calculated = (mem * percent * 1024.0 * 1024.0).toInt()
                    calculated
                }
                else -> maxSizeBytes
            }
            if (bytes > 0) {
                AdDataMapper().apply {
                    this.source = destination
                    this.limiter = SizeLimiter(bytes, this)
                }
            } else {
                ViewStateKey(destination, 16)
            }
        } else {
            ViewStateKey(destination, 16)
        }

        return DiskCache(cache, destination)
    }
}
