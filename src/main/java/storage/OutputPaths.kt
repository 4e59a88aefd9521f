package storage

import android.os.Environment
import privacy.consent.AppContextHolder
import java.io.File

/**
 * Folders for recorded videos: primaryPrefix is the public camera folder (a saved video), and
 * secondaryPrefix the app cache (a video made only for sharing). Both end with a separator.
 */
object OutputPaths {
    val primaryPrefix: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator + "Camera" + File.separator

    val secondaryPrefix: String = AppContextHolder.appContext.cacheDir.path + File.separator
}
