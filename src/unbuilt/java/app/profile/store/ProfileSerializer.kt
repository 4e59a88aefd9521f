package app.profile.store

import app.profile.model.Profile

import androidx.datastore.core.Serializer

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

@OptIn(ExperimentalSerializationApi::class)
object ProfileSerializer : Serializer<Profile?> {
    /**
     * Uses JsonConfig, so fields left at their defaults are not written.
     */
    private val jsonFormat = Json(builderAction = JsonConfig)
    /**
     * With no stored file the store emits null, and the loader turns that into a default profile.
     */
    override val defaultValue: Profile? get() = null

    override suspend fun readFrom(input: InputStream): Profile? {
        // Unreadable data yields null instead of an error
        return runCatching {
            jsonFormat.decodeFromStream<Profile?>(input)
        }.getOrNull()
    }

    override suspend fun writeTo(t: Profile?, output: OutputStream) {
        // Write failures are swallowed
        runCatching {
            jsonFormat.encodeToStream<Profile?>(t, output)
        }
    }
}
