/*
 * Caches the advertising id lookup, so a failed lookup leaves "" stored.
 */
package analytics.device

internal object AdIdLoader {
    internal suspend fun load() {
        DeviceInfo2.advertisingId = DeviceInfo2.getAdvertisingId()
    }
}
