/*
 * Builds redactedKeys from a JSON array in the app settings fetched for the current app id,
 * keeping only entries that have both key and value. Calls stop once CrashReporter reports this
 * object, and any throwable is passed to CrashReporter.
 */
package app.redaction

import com.facebook.iIlIi1LIli_2
import com.facebook.internal.iL1IlIiI_2
import com.facebook.internal.iLiili11III
import app.crash.CrashReporter

import java.util.HashMap
import java.util.HashSet

object RedactedKeysLoader {
    private var loaded = false
    var redactedKeys: HashMap<String, HashSet<String>> = HashMap()

    fun loadRedactedKeys() {
        // After a failure has been reported, every later call returns here and leaves redactedKeys
        // unchanged.
        if (CrashReporter.isReported(this)) {
            return
        }
        try {
            val currentAppId = iIlIi1LIli_2.i1iL1ILlll1lL()
            val fetchedAppSettings =
                    iL1IlIiI_2.iLlll1lIIL(currentAppId, /* forceRefresh = */ false)
                            ?: return
            try {
                // The old map is dropped before parsing, so a parse error leaves only the entries
                // read so far.
                redactedKeys = HashMap()
                val redactedEntries = fetchedAppSettings.ILIi1L11I1l

                if (redactedEntries != null && redactedEntries.length() != 0) {
                    val redactedCount = redactedEntries.length()
                    if (redactedCount > 0) {
                        for (i in 0 until redactedCount) {
                            val entry = redactedEntries.getJSONObject(i)
                            val hasKey = entry.has("key")
                            val hasValue = entry.has("value")
                            if (!hasKey || !hasValue) {
                                continue
                            }
                            val key = entry.getString("key")
                            val value = entry.getJSONArray("value")
                            if (key != null) {
                                val hashValue = iLiili11III.ILill1111LIIi(value)
                                if (hashValue != null) {
                                    // A repeated key overwrites the earlier entry, and null
                                    // results are not stored.
                                    redactedKeys[key] = hashValue
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {}
        } catch (t: Throwable) {
            CrashReporter.report(this, t)
        }
    }
}
