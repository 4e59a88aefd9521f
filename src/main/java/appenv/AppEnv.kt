package appenv

/** App environment state kept by AppEnvLifecycleObserver. */
object AppEnv {
    class State {
        /** Creation time of the observed owner; -1 (or 0) when none. */
        var startTime: Long = -1L
        var active: Boolean = false
    }

    private val state = State()

    @JvmStatic
    fun state(): State = state
}
