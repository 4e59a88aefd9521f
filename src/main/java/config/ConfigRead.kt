package config

import app.kvstore.KeyValueStore
import app.settings.InitProvider

/**
 * Stored flags of the library categories whose images have all loaded once (LibraryColorLoader),
 * kept in the local_data_cache store (InitProvider 3).
 */
object ConfigRead {
    private val store = lazy { InitProvider(3).invoke() as KeyValueStore }

    fun isSourceLoaded(sourceName: String): Boolean =
        store.value.getBoolean("source_loaded_$sourceName", false)

    fun markSourceLoaded(sourceName: String, loaded: Boolean) {
        store.value.putBoolean("source_loaded_$sourceName", loaded)
    }
}
