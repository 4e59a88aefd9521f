package app.capture

import app.network.ApiClient

/**
 * Deferred work of the colouring page: whether a thumbnail capture and a progress save are
 * registered (TaskRegistry "captureTask" / "saveProgressTask") and since when (ms, 0 = none).
 */
object CaptureFlags {
    @Volatile @JvmField var capturePending = false
    @Volatile @JvmField var savePending = false
    @Volatile @JvmField var startTime = 0L

    /** The zip url as downloaded: absolute urls unchanged, relative ones against the API base url. */
    @JvmStatic
    fun resolveZipUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url
        else ApiClient.baseUrl.trimEnd('/') + "/" + url.trimStart('/')
}
