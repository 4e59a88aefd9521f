/*
 * Points a cache at the app's internal directory and lists files in it that have not been modified
 * within a given age, sorted by FileAgeComparator. Logging is turned off through its override.
 */
package app.cache2;

import app.color.model.ColorFileCache;
import com.facebook.appevents.AppEventsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FileCache extends AppEventsUtils {
    public final File cacheDir;

    @Override
    public final boolean isLoggingEnabled() {
        return false;
    }

    public FileCache() {
        String internal = ColorFileCache.INSTANCE.getInternalDir("");
        cacheDir = new File(internal);
    }

    /**
     * Returns null when listFiles cannot list the directory. Otherwise it returns a sorted list,
     * which may be empty. A file modified exactly maxAgeMillis ago is excluded because the test is
     * strict.
     */
    public final List listFilesOlderThan(long maxAgeMillis) {
        long now = System.currentTimeMillis();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            Collection<File> filtered = new ArrayList<>();
            for (File f : files) {
                if (now - f.lastModified() > maxAgeMillis) {
                    filtered.add(f);
                }
            }
            return CollectionsKt.sortedWith(filtered, new FileAgeComparator(0));
        }
        return null;
    }
}
