// Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store): no registry serves MMKV (native library); this keeps each store as a file of typed entries under the root directory.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Holds each store as a HashMap that every change writes whole to one file with Java
 * serialization, through a temporary file and a rename, where MMKV appends to a memory-mapped
 * file; instances are shared per absolute file path, and a missing or unreadable file starts the
 * store empty.
 */
class MMKV private constructor(private val file: File) : SharedPreferences, SharedPreferences.Editor {

    companion object {
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            return initialize(context, dir.absolutePath)
        }

        @JvmStatic
        fun initialize(context: Context, rootDir: String): String {
            File(rootDir).mkdirs()
            this.rootDir = rootDir
            return rootDir
        }

        @JvmStatic
        fun getRootDir(): String? = rootDir

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default", rootDir)

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = mmkvWithID(mmapID, rootDir)

        @JvmStatic
        fun mmkvWithID(mmapID: String, rootPath: String?): MMKV {
            val dir = rootPath ?: rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            val file = File(dir, mmapID)
            synchronized(instances) {
                return instances.getOrPut(file.absolutePath) { MMKV(file) }
            }
        }
    }

    private val values: HashMap<String, Any?> = load()
    private var compareBeforeSet = false

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any?> {
        if (!file.exists()) return HashMap()
        return try {
            ObjectInputStream(file.inputStream().buffered()).use { it.readObject() as HashMap<String, Any?> }
        } catch (e: Exception) {
            HashMap()
        }
    }

    private fun save() {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        ObjectOutputStream(tmp.outputStream().buffered()).use { it.writeObject(values) }
        tmp.renameTo(file)
    }

    private fun put(key: String, value: Any?): Boolean {
        synchronized(values) {
            if (compareBeforeSet && values.containsKey(key) && values[key] == value) return true
            values[key] = value
            save()
        }
        return true
    }

    /**
     * A value stored as another type, such as an Int read with decodeLong, gives the default here,
     * whereas MMKV keeps no type information and decodes the stored bytes as the type asked for.
     */
    private inline fun <reified T> get(key: String, defaultValue: T): T = synchronized(values) {
        val v = values[key]
        if (v is T) v else defaultValue
    }

    fun encode(key: String, value: String?): Boolean = put(key, value)
    fun encode(key: String, value: Int): Boolean = put(key, value)
    fun encode(key: String, value: Long): Boolean = put(key, value)
    fun encode(key: String, value: Boolean): Boolean = put(key, value)
    fun encode(key: String, value: Float): Boolean = put(key, value)
    fun encode(key: String, value: Double): Boolean = put(key, value)

    fun decodeString(key: String): String? = decodeString(key, null)
    fun decodeString(key: String, defaultValue: String?): String? = synchronized(values) {
        if (values.containsKey(key)) values[key] as? String ?: defaultValue else defaultValue
    }
    fun decodeInt(key: String, defaultValue: Int = 0): Int = get(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = get(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = get(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = get(key, defaultValue)
    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double = get(key, defaultValue)

    fun containsKey(key: String): Boolean = synchronized(values) { values.containsKey(key) }

    fun removeValueForKey(key: String) {
        synchronized(values) {
            values.remove(key)
            save()
        }
    }

    fun allKeys(): Array<String> = synchronized(values) { values.keys.toTypedArray() }

    fun count(): Long = synchronized(values) { values.size.toLong() }

    fun clearAll() {
        synchronized(values) {
            values.clear()
            save()
        }
    }

    fun enableCompareBeforeSet() {
        compareBeforeSet = true
    }

    fun disableCompareBeforeSet() {
        compareBeforeSet = false
    }

    /**
     * These do nothing here because each write is already saved whole, whereas in MMKV they act on
     * its mapped file and memory cache.
     */
    fun trim() {}
    fun sync() {}
    fun async() {}
    fun clearMemoryCache() {}

    // SharedPreferences
    override fun getAll(): MutableMap<String, *> = synchronized(values) { HashMap(values) }
    override fun getString(key: String, defValue: String?): String? = decodeString(key, defValue)
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        synchronized(values) { (values[key] as? Set<String>)?.toMutableSet() ?: defValues }
    override fun getInt(key: String, defValue: Int): Int = decodeInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = decodeLong(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = decodeFloat(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = decodeBool(key, defValue)
    override fun contains(key: String): Boolean = containsKey(key)
    override fun edit(): SharedPreferences.Editor = this
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not support listener")
    }
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not support listener")
    }

    // SharedPreferences.Editor
    override fun putString(key: String, value: String?): SharedPreferences.Editor { encode(key, value); return this }
    override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor { put(key, values?.let { HashSet(it) }); return this }
    override fun putInt(key: String, value: Int): SharedPreferences.Editor { encode(key, value); return this }
    override fun putLong(key: String, value: Long): SharedPreferences.Editor { encode(key, value); return this }
    override fun putFloat(key: String, value: Float): SharedPreferences.Editor { encode(key, value); return this }
    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor { encode(key, value); return this }
    override fun remove(key: String): SharedPreferences.Editor { removeValueForKey(key); return this }
    override fun clear(): SharedPreferences.Editor { clearAll(); return this }
    override fun commit(): Boolean = true
    override fun apply() {}
}
