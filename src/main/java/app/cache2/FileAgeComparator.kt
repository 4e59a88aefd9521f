/*
 * Orders files by ascending timestamp. Mode 0 compares each file's own lastModified; any other
 * mode compares the progress path built from each file's name.
 */
package app.cache2

import app.color.model.ColorFileCache
import java.io.File

internal class FileAgeComparator(private val mode: Int) : Comparator<File> {
    override fun compare(a: File, b: File) = when (mode) {
        0 -> a.lastModified().compareTo(b.lastModified())
        else -> {
            // A missing progress file gives 0, so it sorts before any existing one.
            File(ColorFileCache.getProgressPath(a.name)).lastModified()
                .compareTo(
                    File(ColorFileCache.getProgressPath(b.name)).lastModified()
                )
        }
    }
}
