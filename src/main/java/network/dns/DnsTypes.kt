package network.dns

/** The resolver behind one link of the DNS chain. */
enum class DnsProvider {
    Ali,
    Google,
    System,
    IP,
}

/** Outcome of one resolver's lookup, reported to the DnsMonitor. */
enum class LookupResult {
    Success,
    Error,
}
