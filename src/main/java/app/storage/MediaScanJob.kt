/*
 * Waits type milliseconds when it is positive, then broadcasts a media-scanner scan request for
 * the file at path.
 */
package app.storage

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.delay
import privacy.consent.ActivityHolder
import java.io.File

// 扫描多媒体文件
suspend fun MediaScanJob(type: Long, path: String) {
    if (type > 0) delay(type)
    val file = File(path)
    val uri = Uri.fromFile(file)
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
    try {
        // Any exception from sending is swallowed, so callers get no failure signal.
        ActivityHolder.appContext.sendBroadcast(intent)
    } catch (e: Exception) {}
}
