/*
 * Builds the app's Retrofit client for a local content server with ResponseInterceptor added, and
 * calls ColorApi and DownloadApi as plain JUnit with no Android runtime. Every call passes the
 * current time in seconds and the default time zone id. The tests cover paging of a topic, the
 * error for an unknown picture and a ranged download.
 */
package app.network2

import app.api.exception.ApiError
import com.melnelia.mandalacolor.ContentServerProcess
import interceptor.ResponseInterceptor
import kotlinx.coroutines.runBlocking
import netbuilder.RetrofitBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import java.util.TimeZone

/** The app's content API (ColorApi, DownloadApi) over its Retrofit set-up, against stubs/server/ContentServer.java. */
class ContentApiTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
        /**
         * Read once from the class-rule server, which is running before the instance fields are
         * built.
         */
        private val port = server.port
    }

    private val retrofit = RetrofitBuilder().apply {
        // Retrofit needs a base URL that ends in "/".
        host = "http://127.0.0.1:$port/"
        addInterceptor(ResponseInterceptor())
    }.build()
    private val api = retrofit.create(ColorApi::class.java)
    /**
     * Seconds since the epoch, not milliseconds.
     */
    private val now = System.currentTimeMillis() / 1000
    private val zone = TimeZone.getDefault().id

    @Test
    fun initConfigAndCategoryPagesComeFromTheServer() = runBlocking {
        val init = api.fetchInitConfig(2, "2.0.6", now, zone, "en", "four", "four")!!
        assertTrue(init.categoryList!!.size > 2)
        // The last category with attributeType 0 is used as the topic.
        val topic = init.categoryList!!.last { it.attributeType == 0 }.id!!
        // a topic holds 15 pictures: a full first page, then the short page that ends the paging
        val first = api.fetchFarmCategoryColors(topic, now, zone, 10, 0, "four", "four")!!
        // Offset 10 with a page size of 10 asks for the remaining 5 of the 15 pictures.
        val last = api.fetchFarmCategoryColors(topic, now, zone, 10, 10, "four", "four")!!
        assertEquals(10, first.size)
        assertEquals(5, last.size)
        // The zip URLs point back at the same server, so the download test stays local.
        assertTrue(first.all { it.zipUrl!!.startsWith("http://127.0.0.1:$port/") })
    }

    @Test
    fun unknownPictureIsAnApiError() {
        val error = runCatching { runBlocking { api.fetchColor(2, "no_such_picture", now, zone, "four", "four") } }.exceptionOrNull()
        // The server's 404 reaches the caller as an ApiError that carries the HTTP code.
        assertEquals(404, (error as ApiError).errorCode)
    }

    @Test
    fun downloadResumesFromARange() = runBlocking {
        val zipUrl = api.fetchColor(2, "1", now, zone, "four", "four")!!.zipUrl!!
        val download = retrofit.create(DownloadApi::class.java)
        // "bytes=0-" asks for the whole file and "bytes=100-" for everything from byte 100 on,
        // which must equal the tail of the whole file.
        val whole = download.downloadFile(zipUrl, "bytes=0-").bytes()
        val rest = download.downloadFile(zipUrl, "bytes=100-").bytes()
        assertArrayEquals(whole.copyOfRange(100, whole.size), rest)
    }
}
