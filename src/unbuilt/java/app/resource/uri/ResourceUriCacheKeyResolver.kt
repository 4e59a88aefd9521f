package app.resource.uri

import android.net.Uri
import app.request.DestroyDownload

/**
 * Builds a cache key from a URI; android.resource URIs get the configuration uiMode masked with 48
 * appended, so keys differ when those bits differ.
 */
class ResourceUriCacheKeyResolver : DisableCacheInterceptor<Uri> {
    override fun getCacheKey(data: Uri, options: DestroyDownload): String {
        return if (data.scheme == "android.resource") {
            // For example, uiMode 33 gives 33 and 48 = 32, so the key is the URI text followed by
            // -32.
            data.toString() + "-" + (options.context.resources.configuration.uiMode and 48)
        } else {
            data.toString()
        }
    }
}
