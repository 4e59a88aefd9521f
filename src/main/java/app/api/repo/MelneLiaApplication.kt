package app.api.repo

/**
 * App-level switches read by ColorRepository.
 */
object MelneLiaApplication {
    /** true: requests go to the API host with the app's own id; false: to the CDN client with id 2. */
    var host_open: Boolean = true

    /** The app id sent as app_id (the same id the CDN branch uses). */
    const val app_id: Int = 2
}
