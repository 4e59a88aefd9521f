/*
 * Holds one message parsed from a JSON string: an ad id, a command name and optional parameters.
 */
package com.ironsource

import org.json.JSONException
import org.json.JSONObject

data class MessageToNative(
    val adId: String,
    val command: String,
    val params: JSONObject?
) {
    companion object a {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(jsonStr: String): MessageToNative {
            val json = JSONObject(jsonStr)
            val adId = json.getString("adId")
            val command = json.getString("command")
            // A missing adId or command throws JSONException; params is null when the key is
            // absent or is not an object.
            val params = json.optJSONObject("params")

            return MessageToNative(adId, command, params)
        }
    }
}
