/*
 * Holds a stored item's path and Uri; both start null and can be reassigned.
 */
package app.storage

import android.net.Uri

data class StoreInfo(
    var path: String? = null,
    var uri: Uri? = null
)
