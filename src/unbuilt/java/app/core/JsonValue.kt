/*
 * Wraps a JSONArray or JSONObject as a ValueBase built with 26, recording which one in kind so
 * serialize can cast value back and return its JSON text.
 */
package app.core

import values.ValueBase
import org.json.JSONArray
import org.json.JSONObject

class JsonValue : ValueBase {
    // 0 表示 JSONArray，1 表示 JSONObject
    val kind: Int
    val value: Any

    constructor(array: JSONArray) : super(26) {
        kind = 0
        value = array
    }

    constructor(obj: JSONObject) : super(26) {
        kind = 1
        value = obj
    }

    override fun serialize(): String {
        // Any kind other than 0 is treated as a JSONObject.
        return when (kind) {
            0 -> (value as JSONArray).toString()
            else -> (value as JSONObject).toString()
        }
    }
}
