/*
 * Wraps one MMKV store, opened by name inside a directory, behind typed put and get pairs that
 * forward to MMKV encode and decode calls. Lists are stored as Gson JSON strings. The constructor
 * runs MMKV's process-wide setup before opening the store: on the first construction, or again
 * whenever MMKV reports no root directory.
 */
package app.kvstore

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import CyreVex.AppSingletonFactory
import privacy.consent.AppContextHolder

/**
 * With no arguments, this opens the "common" store in the lazily computed storage directory.
 */
open class KeyValueStore(dirPath: String = storageDir.value as String, name: String = "common") {

    constructor(name: String) : this(storageDir.value as String, name)

    companion object {
        val storageDir = lazy(AppSingletonFactory(18))
        // Shared by every instance and set before MMKV.initialize, so later constructions skip
        // setup while MMKV still has a root directory.
        private var initialized = false

        private val rootDir = lazy(AppSingletonFactory(19))
        val cachedValue = lazy(AppSingletonFactory(20))
    }

    val store: MMKV

    init {
        val context = AppContextHolder.appContext
        // MMKV is set up on first use, or again when its static state is missing
        if (!initialized || MMKV.getRootDir() == null) {
            initialized = true
            MMKV.initialize(context)
        }
        store = MMKV.mmkvWithID(name, dirPath)
        // MMKV then skips a write when the stored value already equals the new one.
        store.enableCompareBeforeSet()
    }

    fun putString(key: String, value: String?) {
        store.encode(key, value)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return store.decodeString(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return store.decodeInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return store.decodeLong(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        store.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.decodeBool(key, defaultValue)
    }

    /**
     * Stored as JSON text, so it reads back through getString and must then be parsed.
     */
    fun putList(key: String, list: List<*>) {
        putString(key, Gson().toJson(list))
    }

    fun contains(key: String?): Boolean {
        // A null key counts as absent and never reaches MMKV.
        if (key == null) {
            return false
        }
        return store.containsKey(key)
    }

    fun remove(key: String?) {
        // A null key makes this a no-op.
        if (key == null) {
            return
        }
        store.remove(key)
    }
}
