package app.download

import app.resume.ResumeError
import app.resume.ResumeException
import color.flow.DownloadEvent
import color.flow.FailedResult
import color.flow.ResumableDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Downloads a picture's zip to path, resuming a partial file with a Range request. Emits
 * DownloadProgress while writing, then SuccessResult(path) or FailedResult(error). When the
 * server refuses the range, the partial file is dropped and the download runs once more from the
 * start.
 */
object ZipDownloader {
    fun download(url: String, path: String): Flow<Any?> = flow {
        var retried = false
        flow<Any?> { ResumableDownload(path, url).download(this) }
            .flowOn(Dispatchers.IO)
            .collect { event ->
                val error = (event as? FailedResult)?.error
                if (error is ResumeException && error.reason == ResumeError.RangeHeaderError && !retried) {
                    retried = true
                    flow<Any?> { ResumableDownload(path, url).download(this) }
                        .flowOn(Dispatchers.IO)
                        .collect { emit(it) }
                } else {
                    emit(event as DownloadEvent)
                }
            }
    }
}
