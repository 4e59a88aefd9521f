package app.profile.store

import app.profile.model.Profile

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

import java.io.IOException

internal class ProfileLoader(
    private val holder: ProfileRepository,
    private val profileId: String
) {
    suspend fun load(scope: CoroutineScope): Profile {
        // Only read failures of the store are caught here; other failures propagate.
        val profile = runCatching {
            val context: Context = holder.context
            val stores = ProfileRepository.stores
            @Suppress("UNCHECKED_CAST")
            val store: DataStore<Profile?> = stores.getOrPut(profileId) {
                DataStoreFactory.create(
                    serializer = ProfileSerializer,
                    produceFile = { context.filesDir.resolve(profileId) }
                )
            } as DataStore<Profile?>
            store.data.first()
        }.getOrElse { if (it is IOException) null else throw it }
        // Missing or unreadable profiles fall back to the default under this id
        return profile ?: holder.defaultProfile.copy(id = profileId)
    }
}
