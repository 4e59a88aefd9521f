package app.resume

import java.io.IOException

/** Why a resumed (ranged) download cannot continue. */
enum class ResumeError {
    /** The server did not honour the Range header (no 206 Partial Content). */
    RangeHeaderError
}

/** Thrown by the download client when a ranged request cannot resume the partial file. */
class ResumeException(val reason: ResumeError, message: String? = null) : IOException(message)
