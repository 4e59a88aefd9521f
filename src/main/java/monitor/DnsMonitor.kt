package monitor

import network.dns.DnsProvider
import network.dns.LookupResult

/** Told whether each resolver of the DNS chain answered. */
interface DnsMonitor {
    fun onLookupResult(type: DnsProvider, result: LookupResult)

    companion object {
        /** Called before the Ali resolver is used; it needs no set-up in this build. */
        @JvmStatic
        fun ensureLoaded() {}
    }
}
