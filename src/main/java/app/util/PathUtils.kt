package app.util

import android.os.Environment
import java.io.File
import privacy.consent.AppContextHolder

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

    /** Root of the app's internal files (filesDir), ending in a separator. */
    val internalRootPath: String by lazy { withTrailingSeparator(AppContextHolder.appContext.filesDir.absolutePath) }

    /**
     * Root of the app's external files dir, ending in a separator; without one, the conventional
     * app-specific directory under the storage root.
     */
    val externalRootPath: String by lazy {
        val context = AppContextHolder.appContext
        withTrailingSeparator(
            context.getExternalFilesDir(null)?.absolutePath
                ?: (storageRootPath + "Android/data/" + context.packageName + "/files/")
        )
    }

    /** Root of the shared external storage, ending in a separator; "/sdcard/" when there is none. */
    val storageRootPath: String by lazy {
        withTrailingSeparator(Environment.getExternalStorageDirectory()?.absolutePath ?: "/sdcard/")
    }

    /** Media working directory under the external files root, ending in a separator. */
    val mediaRootPath: String by lazy { withTrailingSeparator(externalRootPath + mediaDir) }

    /** Base directories of the app's own data: internal first, external second. */
    val primaryDir: Lazy<String> = lazy { internalRootPath }
    val secondaryDir: Lazy<String> = lazy { externalRootPath }

    fun withTrailingSeparator(path: String): String =
        if (path.endsWith(File.separator)) {
            path
        } else {
            path + File.separator
        }
}
