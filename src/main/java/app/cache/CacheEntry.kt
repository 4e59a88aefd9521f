/*
 * Pairs a bitmap with an untyped extras map, printed under the label Value.
 */
package app.cache

import android.graphics.Bitmap

data class CacheEntry(
    val bitmap: Bitmap,
    val extras: Map<*, *>
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
