package video.recording

/**
 * Result of one VideoRecorder run: onEncodeSuccess gets the finished file's path; onComplete is
 * called when every encoder candidate has failed.
 */
interface EncodeCallback {
    fun onEncodeSuccess(path: String)

    fun onComplete()
}
