/*
 * Downloads the resource at uriStr into destFile on a background thread and hands the file to
 * onSuccess when the copy completes. doInBackground calls download, which streams the connection
 * into the file and returns true, false or null; onPostExecute calls onSuccess only for true. Each
 * step first checks CrashReporter.isDisabled and reports any Throwable to CrashReporter instead of
 * letting it escape.
 */
package app.analytics2

import android.os.AsyncTask
import app.crash.CrashReporter
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloadTask(
    val uriStr: String,
    val destFile: File,
    val onSuccess: DownloadCallback
) : AsyncTask<Any?, Any?, Any?>() {

    override fun doInBackground(vararg args: Any?): Any? {
        if (CrashReporter.isDisabled(this)) {
            return null
        }
        return try {
            download(*args.filterIsInstance<String>().toTypedArray())
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
            null
        }
    }

    fun download(vararg args: String): Boolean? {
        if (CrashReporter.isDisabled(this)) {
            return null
        }
        return try {
            try {
                val url = URL(uriStr)
                val connection = url.openConnection()
                val length = connection.getContentLength()
                var total = 0L
                DataInputStream(connection.getInputStream()).use { input ->
                    DataOutputStream(FileOutputStream(destFile)).use { output ->
                        val buffer = ByteArray(8192)
                        // When the server reports no content length (-1), remaining starts at
                        // Long.MAX_VALUE, so the loop runs until the stream ends.
                        var remaining = if (length >= 0) length.toLong() else Long.MAX_VALUE
                        while (remaining > 0) {
                            // Each read is capped by the bytes still expected, so no more than the
                            // reported length is written; a length of 10000 reads 8192 and then
                            // 1808.
                            val read = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                            if (read < 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                            remaining -= read
                            total += read
                        }
                        output.flush()
                    }
                }

                // An unknown length counts as success; otherwise a stream that ends early, such as
                // after 5000 of 10000 bytes, gives false.
                length < 0 || total == length.toLong()
            } catch (e: Exception) {
                false
            }
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
            null
        }
    }

    override fun onPostExecute(result: Any?) {
        if (CrashReporter.isDisabled(this)) {
            return
        }
        try {
            // A null result, from a disabled reporter or a caught Throwable, makes this cast
            // throw, and the outer catch reports it instead of calling onSuccess.
            val booleanResult = result as Boolean
            if (!CrashReporter.isDisabled(this) && booleanResult) {
                try {
                    onSuccess.onDownloaded(destFile)
                } catch (e: Throwable) {
                    CrashReporter.report(this, e)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
        }
    }
}
