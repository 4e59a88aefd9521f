/*
 * Streams a file from an absolute URL for the byte range named in the Range header; @Streaming
 * leaves the body unbuffered, so the caller must read and close it.
 */
package app.network2

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String,
        @Header("Range") range: String,
    ): ResponseBody
}
