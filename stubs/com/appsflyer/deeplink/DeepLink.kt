// Stand-in for the AppsFlyer SDK (com.appsflyer), which the served registry does not have: nothing is sent, and no conversion data or deep link ever arrives.
package com.appsflyer.deeplink

import org.json.JSONObject

class DeepLink(val clickEvent: JSONObject?) {
    val isDeferred: Boolean?
        get() = clickEvent?.optBoolean("is_deferred")
    val deepLinkValue: String?
        get() = clickEvent?.optString("deep_link_value")
}

class DeepLinkResult(val deepLink: DeepLink, val status: Status, val error: Error?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
    enum class Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }
}

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}
