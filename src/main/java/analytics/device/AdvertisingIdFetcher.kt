/*
 * Fetches the advertising ID; any thrown error yields an empty string.
 */
package analytics.device

import com.google.android.gms.ads.identifier.AdvertisingIdClient

suspend fun fetchAdvertisingId(): String? {
    return runCatching {
        AdvertisingIdClient.getAdvertisingIdInfo(DeviceInfo2.context).id
    }.getOrDefault("")
}
