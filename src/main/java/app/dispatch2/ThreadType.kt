package app.dispatch2

/** Where ThreadDispatcher.postDelayed runs a task: the UI thread or the worker thread. */
enum class ThreadType {
    UI,
    Background,
}
