package color.flow

import CyreVex.AppSingletonFactory
import app.kvstore.KeyValueStore
import app.network2.DownloadApi

/**
 * Shared pieces of ResumableDownload: the store of total sizes by url ("download_record") and the
 * download client.
 */
object ResumableDownloadManager {
    private val store = lazy { AppSingletonFactory(22).invoke() as KeyValueStore }
    private val api = lazy { AppSingletonFactory(21).invoke() as DownloadApi }

    fun keyValueStore(): KeyValueStore = store.value

    fun downloadApi(): DownloadApi = api.value
}
