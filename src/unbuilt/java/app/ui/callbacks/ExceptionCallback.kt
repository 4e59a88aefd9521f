/*
 * Forwards an exception to the shared handler with an origin chosen by kind: 0 marks it as a
 * callback failure, 1 as a video failure, and any other kind as general.
 */
package app.ui.callbacks

class ExceptionCallback(@JvmField val handler: MultiLambda, @JvmField val kind: Int) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        when (kind) {
            KIND_CB_ERROR -> {
                handler.invoke(error, FailureOrigin.CALLBACK)
            }

            KIND_VIDEO_ERROR -> {
                handler.invoke(error, FailureOrigin.VIDEO)
            }

            else -> {
                handler.invoke(error, FailureOrigin.GENERAL)
            }
        }
    }

    companion object {
        const val KIND_CB_ERROR = 0
        const val KIND_VIDEO_ERROR = 1
    }
}
