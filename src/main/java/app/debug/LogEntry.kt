package app.debug

/** One analytics event kept for the debug log: its name and its parameters as text. */
class LogEntry {
    @JvmField var name: String = ""
    @JvmField var text: String = ""
}
