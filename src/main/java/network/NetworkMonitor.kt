/*
 * Sorts the active connection into a NetworkType. Wi-Fi comes first, then cellular split by radio
 * generation, and any other transport is OTHER. NONE means there is no connectivity service or no
 * capabilities for the active network. The context comes from AppContextHolder, so its initialize
 * must have run before the first call.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import privacy.consent.AppContextHolder

/**
 * Current connection kind. Reporters map the ordinal to the "internet_access" value:
 * NONE 6, WIFI 4, MOBILE/MOBILE_5G/OTHER 5, MOBILE_2G 1, MOBILE_3G 2, MOBILE_4G 3.
 */
enum class NetworkType {
    NONE,
    WIFI,
    MOBILE,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G,
    OTHER,
}

object NetworkMonitor {
    fun currentNetworkType(): NetworkType {
        val context = AppContextHolder.appContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return NetworkType.NONE
        // No capabilities for the active network, as when nothing is connected, also gives NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.NONE
        return when {
            // Wi-Fi is checked before cellular, so a network that reports both transports counts
            // as WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileType(context)
            else -> NetworkType.OTHER
        }
    }

    /** The generation needs READ_PHONE_STATE on newer systems; without it the type is MOBILE. */
    private fun mobileType(context: Context): NetworkType = try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        when (tm?.dataNetworkType) {
            // A null TelephonyManager makes the subject null, which falls to MOBILE. Any type not
            // listed here, such as NETWORK_TYPE_UNKNOWN, also falls to MOBILE.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.MOBILE_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.MOBILE_3G
            // IWLAN is counted as 4G, alongside LTE.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.MOBILE_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.MOBILE_5G
            else -> NetworkType.MOBILE
        }
    } catch (e: SecurityException) {
        NetworkType.MOBILE
    }
}
