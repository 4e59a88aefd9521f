/*
 * Downloads a URL into a local file, resuming from the file's current length by requesting a byte
 * range that starts there. The expected full size is kept in a key-value store under the URL. It
 * is written only when a download starts from zero, and removed on completion or on a range error.
 * Each chunk written emits a DownloadProgress to the collector, the end of the stream emits
 * SuccessResult, and a caught exception emits FailedResult.
 */
package color.flow

import app.dispatch2.FileUtils
import app.resume.ResumeError
import app.resume.ResumeException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile

class ResumableDownload(private val filePath: String, private val url: String) {
    suspend fun download(collector: FlowCollector<Any?>) {
        var inputStream: InputStream? = null
        var randomAccessFile: RandomAccessFile? = null
        var bufferedInputStream: BufferedInputStream? = null
        try {
            val destFile = File(filePath)
            destFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
            var currentBytes = destFile.length()
            val totalContent = ResumableDownloadManager.keyValueStore().getLong(url, 0L)
            // The stored total size is already reached by the local file: start over
            if (totalContent != 0L && totalContent <= currentBytes) {
                destFile.delete()
                currentBytes = 0L
            }

            val response: ResponseBody = ResumableDownloadManager.downloadApi().downloadFile(url, "bytes=$currentBytes-")
            // The server returns only the remaining bytes, so the local length is added back: for
            // example, 400 bytes on disk and a content length of 600 give 1000.
            val totalBytes = response.contentLength() + currentBytes

            // Saving only on a fresh start keeps the original full size for later resumed runs, so
            // the check above can detect a finished file.
            if (currentBytes == 0L) {
                ResumableDownloadManager.keyValueStore().putLong(url, totalBytes)
            }

            randomAccessFile = RandomAccessFile(destFile, "rw").apply {
                // Writing starts after the bytes already on disk, so resumed data is appended
                // rather than overwriting them.
                seek(currentBytes)
            }

            inputStream = response.byteStream()
            val buffer = ByteArray(4096)
            var bytesRead: Int
            bufferedInputStream = BufferedInputStream(inputStream, buffer.size)

            while (true) {
                bytesRead = bufferedInputStream.read(buffer, 0, buffer.size)
                if (bytesRead == -1) {
                    ResumableDownloadManager.keyValueStore().remove(url)
                    collector.emit(SuccessResult(filePath))
                    return
                }

                randomAccessFile.write(buffer, 0, bytesRead)

                currentBytes += bytesRead
                // For example, 250 of 1000 bytes gives 25.
                val progress = ((currentBytes.toFloat() / totalBytes) * 100).toInt()
                collector.emit(DownloadProgress(progress, currentBytes, totalBytes))
            }
        } catch (e: ResumeException) {
            // The partial file and stored size are discarded, so the next attempt starts again
            // from byte zero.
            if (e.reason == ResumeError.RangeHeaderError) {
                FileUtils.deletePath(filePath, true)
                ResumableDownloadManager.keyValueStore().remove(url)
            }

            collector.emit(FailedResult(e))
        } catch (e: Exception) {
            collector.emit(FailedResult(e))
        } finally {
            FileUtils.closeQuietly(bufferedInputStream)
            FileUtils.closeQuietly(randomAccessFile)
            FileUtils.closeQuietly(inputStream)
        }
    }
}
