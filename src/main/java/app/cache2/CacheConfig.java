/*
 * Derives cache size limits once, when the class loads, from a byte count held in a lazily built
 * value and converted to GiB. The limits are fixed after that. The settings and both cache
 * instances are built lazily on first use. Because of that, getTotalCacheSize builds both caches
 * if they do not exist yet.
 */
package app.cache2;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.debug.DebugLog;
import app.debug.ServiceFactory;
import app.dispatch2.FileUtils;

import com.melnelia.mandalacolor.model.ColorDetail;

public abstract class CacheConfig {
    public static final long lowRamCacheBytes;
    public static final long defaultCacheBytes;
    public static final long cacheTrimBytes;
    public static final long oneDayMillis = 86400000L;
    public static final Lazy lazySettings;
    public static ColorDetail colorDetail;
    public static final Lazy lazyFileCache;
    public static final Lazy lazyMemoryCache;

    static {
        final Lazy deviceRamBytes = LazyKt.lazy(new ServiceFactory(1));

        long cacheBytes;

        // Both cache sizes are picked by the device memory in GiB.
        if (DebugLog.isImageCacheDebugEnabled()) {
            // In debug mode this limit is fixed at 10 MiB and memory is not read here.
            cacheBytes = 10485760L;
        } else {
            long deviceRamGb = ((Number) deviceRamBytes.getValue())
                    .longValue() / 1024 / 1024 / 1024;
            // The tiers are tested in order, so 64 GiB gets 100 MiB because the first test wins.
            // For example, 100 GiB gives 150 MiB and 300 GiB gives 200 MiB.
            cacheBytes = 0L <= deviceRamGb && deviceRamGb < 65L ? 104857600L
                    : (64L <= deviceRamGb && deviceRamGb < 257L ? 157286400L : 209715200L);
        }

        lowRamCacheBytes = cacheBytes;

        // The lazy value is read again. Since the lazy value is computed once and then reused,
        // this yields the same GiB figure as above.
        long deviceRamGb = ((Number) deviceRamBytes.getValue())
                .longValue() / 1024 / 1024 / 1024;

        // Earlier tests win, so 32 GiB gets 400 MiB and 64 GiB gets 500 MiB. 65 to 128 GiB gives
        // 600 MiB, 129 to 256 GiB gives 700 MiB, and above that 800 MiB.
        defaultCacheBytes = 0L <= deviceRamGb && deviceRamGb < 33L ? 419430400L
                : (32L <= deviceRamGb && deviceRamGb < 65L ? 524288000L
                : (64L <= deviceRamGb && deviceRamGb < 129L ? 629145600L
                : (128L <= deviceRamGb && deviceRamGb < 257L ? 734003200L : 838860800L)));
        // Multiplying before dividing keeps precision. For example, 419430400 * 2 / 3 gives
        // 279620266.
        cacheTrimBytes = defaultCacheBytes * 2 / 3;

        lazySettings = LazyKt.lazy(new ServiceFactory(2));
        lazyFileCache = LazyKt.lazy(new ServiceFactory(3));
        lazyMemoryCache = LazyKt.lazy(new ServiceFactory(4));
    }

    public static DiskCache getMemoryCache() {
        return (DiskCache) lazyMemoryCache.getValue();
    }

    public static FileCache getFileCache() {
        return (FileCache) lazyFileCache.getValue();
    }

    /**
     * Sums both cache directories on every call. Nothing is cached. Both caches are built on the
     * same internal directory, which is then counted once.
     */
    public static long getTotalCacheSize() {
        // File.equals compares abstract paths, so the same directory written as two different path
        // strings is summed twice.
        long size = FileUtils.INSTANCE.dirSize(getFileCache().cacheDir);
        return getMemoryCache().directory.equals(getFileCache().cacheDir) ? size : size +
                FileUtils.INSTANCE.dirSize(getMemoryCache().directory);
    }
}
