// Stand-in for the shader-file key that the app's native library (libcolor) hands out: it cannot be loaded on the JVM and its hidden value is not invented - the 8 key ints are read from the JVM system property "colorjni.key" (comma separated); unset, the key is empty and GlUtils.decodeMaskedString returns null.
package app.dispatch2

object KeyProvider {
    @JvmField
    val key: Lazy<IntArray> = lazy {
        System.getProperty("colorjni.key")
            ?.split(',')
            ?.mapNotNull { it.trim().toIntOrNull() }
            ?.toIntArray()
            ?: IntArray(0)
    }
}
