/*
 * Adds fixed self-analysis keys to the common store. The shared instance is created on first
 * access to the companion.
 */
package app.kvstore

class SelfAnalysisStore(dirPath: String, name: String) : KeyValueStore(dirPath, name) {

    companion object {
        val shared = SelfAnalysisStore(KeyValueStore.storageDir.value as String, "common")
    }

    fun setChannel(channel: Int) {
        store.putInt("self_analysis_channel", channel)
    }

    fun getUserId(): String? {
        return getString("af_user_id", null)
    }

    fun setUrl(url: String) {
        store.putString("self_analysis_url", url)
    }
}
