/*
 * Json builder settings that omit default-valued properties from encoded output.
 */
package app.profile.store

import kotlinx.serialization.json.JsonBuilder

internal val JsonConfig: JsonBuilder.() -> Unit = {
    encodeDefaults = false
}
