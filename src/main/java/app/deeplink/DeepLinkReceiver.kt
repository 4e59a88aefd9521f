package app.deeplink

import ads.adapter.base.DeepLinkListener2
import android.content.Intent
import android.net.Uri
import app.debug.DebugLog
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The intent path and the Uri callback apply the same scheme, host and type checks before
 * forwarding.
 */
object DeepLinkReceiver : DeepLinkListener2 {
    var lastType: String? = null
    var lastUri: Uri? = null

    @Volatile
    var isReady = false
    val listeners = ConcurrentHashMap<Any, (String?, Uri?) -> Unit>()


    /**
     * Processes the URI found in an Intent's data field, typically used for deep linking.
     *
     * Only URIs with the app's own custom scheme and host are accepted.
     * If valid, it extracts the "type" query parameter, stores it and passes the URI on to [DeepLinkHandler].
     * All registered listeners are then called with the extracted type and URI.
     */
    fun handleIntent(intent: Intent?) {
        val uri = intent?.data ?: return

        DebugLog.appendLogLine("Custom URL Schemes:" + uri)
        // Other schemes are ignored; a matching scheme must also carry the app's own host.
        if ("mandalacolor" == uri.scheme) {
            if ("com.melnelia.mandalacolor" != uri.host) {
                return
            }
            // Links without a type parameter stop here, before anything is stored or forwarded.
            val type = uri.getQueryParameter("type") ?: return
            lastType = type

            DeepLinkHandler.handleDeepLink(uri, lastType)
            isReady = true
            lastUri = uri
            // Listeners are copied to a list first, so the loop sees a fixed set even if one
            // registers or unregisters during dispatch.
            synchronized(listeners) {
                val listenerList = listeners.values.toList()
                for (listener in listenerList) {
                    listener(lastType, lastUri)
                }
            }
        }
    }

    /**
     * Conversion data is only logged; navigation starts only from the Uri overload or an intent.
     */
    override fun onDeepLinkData(conversionData: Map<*, *>) {
        DebugLog.appendLogLine("conversionData:" + conversionData)
    }

    override fun onDeepLinkData(deepLinkValue: String?, jsonObject: JSONObject) {
        DebugLog.appendLogLine("deepLinkValue:$deepLinkValue \n jsonObject:$jsonObject")
    }

    override fun onDeepLinkData(uri: Uri) {
        DebugLog.appendLogLine("Uri Scheme:" + uri)
        if ("mandalacolor" == uri.scheme) {
            if ("com.melnelia.mandalacolor" != uri.host) {
                return
            }
            val type = uri.getQueryParameter("type") ?: return
            lastType = type

            DeepLinkHandler.handleDeepLink(uri, lastType)
            isReady = true
            lastUri = uri
            synchronized(listeners) {
                val listenerList = listeners.values.toList()
                for (listener in listenerList) {
                    listener(lastType, lastUri)
                }
            }
        }
    }
}
