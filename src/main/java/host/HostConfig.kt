package host

/** A server whose host the fallback DNS answers with a fixed address. */
interface HostConfig {
    val url: String
}
