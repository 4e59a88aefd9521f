package com.moloco.sdk.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.billingclient.api.IliiL1LliI1i_2

/**
 * Resolves the connection type of the device.
 *
 * @property context The context of the application or activity.
 * @property deviceInfoService The service to get the device information.
 */
internal class ConnectionTypeResolver(
    private val context: Context,
    private val deviceInfoService: DeviceInfoService
) {
    /**
     * Attempt to resolve the connection type.
     *
     * @return The resolved [IliiL1LliI1i_2].
     */
    fun resolveConnectionType(): IliiL1LliI1i_2 {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Default to UNKNOWN
        var connectionType: IliiL1LliI1i_2 = ConnectionTypes.UNKNOWN
        if (connectivityManager.activeNetwork != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                when {
                    // Wi-Fi is tested before cellular, so a network that reports both transports
                    // resolves to WIFI.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        connectionType = ConnectionTypes.WIFI
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        // Only the cellular branch reads device info; the carrier becomes the
                        // cellular type's value.
                        val cellularConnectionType = deviceInfoService.deviceInfo().carrier
                        connectionType = CellularConnectionType(cellularConnectionType)
                    }
                    else -> {
                        // Default (UNKNOWN)
                    }
                }
            }
        } else {
            // Default (UNKNOWN)
        }
        // UNKNOWN is returned when there is no active network, no capabilities, or only other
        // transports such as Ethernet.
        return connectionType
    }
}
