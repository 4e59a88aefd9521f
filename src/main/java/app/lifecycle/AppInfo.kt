package app.lifecycle

import lambdas.IndexedLambda

/**
 * versionName and versionCode fall back to fixed defaults unless passed.
 */
data class AppInfo(
    val pkName: String,
    val versionName: String = "2.0.6",
    val versionCode: Long = 1002060L,
    val lastVersion: String,
    val versionChanged: Boolean,
    val memorySize: Long
) {
    /**
     * Built once, on first read, from this instance.
     */
    val lazyValue: Lazy<Any?> = lazy(IndexedLambda(this, 3))
}
