package app.kvstore

import CoroutineResult.LazyKt
import com.facebook.appevents.ILill1111LIIi
import com.tencent.mmkv.MMKV
import CyreVex.AppSingletonFactory
import privacy.consent.AppContextHolder

/**
 * Each instance opens one MMKV store picked by name and dirPath. MMKV setup is shared by all
 * instances.
 */
open class KeyValueStore(dirPath: String, name: String) {

    companion object {
        val storageDir = LazyKt.create(AppSingletonFactory(18))
        /**
         * Shared by all instances, so MMKV setup runs once per process unless its static state is
         * lost.
         */
        private var initialized = false

        private val rootDir = LazyKt.create(AppSingletonFactory(19))
        val cachedValue = LazyKt.create(AppSingletonFactory(20))
    }

    val store: MMKV

    init {
        val context = AppContextHolder.appContext
        // MMKV is set up on first use, or again when its static state is missing
        if (!initialized || MMKV.iilLiILi == null) {
            initialized = true
            MMKV.Ill1L1lILi1(context)
        }
        // The store is opened only after the setup step above, which MMKV needs before any store
        // can be opened.
        store = MMKV.IlLL1ILilL(name, dirPath)
        store.i1lLLiILI()
    }

    fun putString(key: String, value: String?) {
        store.IIiLLLI1IIi11(key, value)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return app.http.headers.ILill1111LIIi(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        store.iLlll1lIIL(value, key)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return store.iilLiILi(defaultValue, key)
    }

    fun putLong(key: String, value: Long) {
        store.iLIIIIilI1ilI(value, key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return store.II1IlLi1iL(defaultValue, key)
    }

    fun putBoolean(key: String, value: Boolean) {
        store.iILLIILii(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.IIILLlIi1IilI(key, defaultValue)
    }

    /**
     * The list is kept as JSON text under the key, so it reads back through getString as a string.
     */
    fun putList(key: String, list: List<*>) {
        putString(key, ILill1111LIIi.IiiiiI1li().toJson(list))
    }

    /**
     * A null key reports false without touching the store.
     */
    fun contains(key: String?): Boolean {
        if (key == null) {
            return false
        }
        return store.i1iL1ILlll1lL(key)
    }

    /**
     * A null key is a no-op.
     */
    fun remove(key: String?) {
        if (key == null) {
            return
        }
        store.remove(key)
    }
}
