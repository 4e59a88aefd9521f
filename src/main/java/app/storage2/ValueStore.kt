/*
 * Reads typed values from one shared in-memory HashMap. A missing key yields null, and a stored
 * value whose type differs from the requested class throws IllegalArgumentException.
 */
package app.storage2

/**
 * A simple in-memory key-value store holding values of different types.
 */
class ValueStore {
    companion object {
        val shared = ValueStore()
    }

    val storage = HashMap<String, Any>()

    @Synchronized
    fun getValue(key: String, type: Class<*>): Any? {
        if (storage.containsKey(key)) {
            val value = storage[key] ?: return null
            // A stored value is boxed, so primitive classes such as Long's are matched explicitly,
            // while value.javaClass == type covers boxed and other classes. A stored 5L requested
            // with Int's primitive class throws.
            if ((value is Long && Long::class.javaPrimitiveType == type)
                || (value is Float && Float::class.javaPrimitiveType == type)
                || (value is Boolean && Boolean::class.javaPrimitiveType == type)
                || (value is Int && Int::class.javaPrimitiveType == type)
                || (value is String && String::class.java == type)
                || value.javaClass == type
            ) {
                return value
            } else {
                throw IllegalArgumentException("Default and storage type are not same")
            }
        }
        return null
    }
}
