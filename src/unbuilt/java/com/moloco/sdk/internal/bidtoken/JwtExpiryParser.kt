package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.moloco.sdk.internal.BottomBarLambda
import com.moloco.sdk.internal.CategoryFlowCollector
import com.moloco.sdk.internal.ColorDetailDisposable
import com.moloco.sdk.internal.OperationResult
import org.json.JSONObject

class JwtExpiryParser(private val token: String) {
    /**
     * Parses the JWT token and extracts the expiration time.
     */
    fun parse(): OperationResult {
        return try {
            // The JWT follows a prefix ending in ":"; its payload is the second "."-separated part
            val payload = this.token.split(":")[1].split(".")[1]

            // Decode the payload from Base64
            val decodedBytes = Base64.decode(payload, Base64.DEFAULT)
            val decodedString = String(decodedBytes)

            // Parse the JSON payload to get the expiration time
            val jsonObject = JSONObject(decodedString)
            // exp is kept as read, in seconds; a missing or non-numeric value throws.
            val expirationSeconds = jsonObject.getLong("exp")

            BottomBarLambda(TokenExpiration(expirationSeconds))
        } catch (e: Exception) {
            // Every failure, from splitting to JSON, maps to the same -1 code with the exception
            // text.
            ColorDetailDisposable(CategoryFlowCollector(e.toString(), -1))
        }
    }
}
