package app.lifecycle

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
     * Its builder (decompiled as lambdas.IndexedLambda(this, 3)) exists nowhere in the tree, and
     * nothing reads the value, so it yields null.
     */
    val lazyValue: Lazy<Any?> = lazy { null }
}
