package app.util

import java.io.File

/**
 * Appends File.separator only when it is missing, so a second call adds nothing: "a" becomes "a/"
 * on Unix and "a/" stays "a/".
 */
object PathUtils {
    private val txtDir: String by lazy { "txt" }

    private val threadDir: String by lazy { "thread" }

    val fileDir: String by lazy { "file" }

    private val jsonDir: String by lazy { "json" }

    val internalDir: String by lazy { "internal" }
    val assetsDir: String by lazy { "assets" }
    val tmpDir: String by lazy { "tmp" }
    val concurrentDir: String by lazy { "concurrent" }
    val mediaDir: String by lazy { "media" }

    private val mainDir: String by lazy { "main" }

    val backupSuffix: String by lazy { ".backup" }
    val confSuffix: String by lazy { ".conf" }
    val sharedDir: String by lazy { "shared" }

    fun withTrailingSeparator(path: String): String =
        if (path.endsWith(File.separator)) {
            path
        } else {
            path + File.separator
        }
}
