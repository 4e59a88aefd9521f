package app.network2

import app.api.exception.ApiError
import interceptor.ResponseInterceptor
import kotlinx.coroutines.runBlocking
import netbuilder.RetrofitBuilder
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.TimeZone

/** The app's content API (ColorApi, DownloadApi) over its Retrofit set-up, against stubs/server/ContentServer.java. */
class ContentApiTest {
    companion object {
        private val port = ServerSocket(0).use { it.localPort }
        private lateinit var server: Process

        @BeforeClass @JvmStatic
        fun startServer() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/server/ContentServer.java", "$port")
                .redirectErrorStream(true).redirectOutput(File("target/content-server.log")).start()
            val end = System.currentTimeMillis() + 60_000
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(System.currentTimeMillis() < end) { "content server did not start" }
                Thread.sleep(200)
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.destroy()
    }

    private val retrofit = RetrofitBuilder().apply {
        host = "http://127.0.0.1:$port/"
        addInterceptor(ResponseInterceptor())
    }.build()
    private val api = retrofit.create(ColorApi::class.java)
    private val now = System.currentTimeMillis() / 1000
    private val zone = TimeZone.getDefault().id

    @Test
    fun initConfigAndCategoryPagesComeFromTheServer() = runBlocking {
        val init = api.fetchInitConfig(2, "2.0.6", now, zone, "en", "four", "four")!!
        assertTrue(init.categoryList!!.size > 2)
        val topic = init.categoryList!!.last().id!!
        // a topic holds 15 pictures: a full first page, then the short page that ends the paging
        val first = api.fetchFarmCategoryColors(topic, now, zone, 10, 0, "four", "four")!!
        val last = api.fetchFarmCategoryColors(topic, now, zone, 10, 10, "four", "four")!!
        assertEquals(10, first.size)
        assertEquals(5, last.size)
        assertTrue(first.all { it.zipUrl!!.startsWith("http://127.0.0.1:$port/") })
    }

    @Test
    fun unknownPictureIsAnApiError() {
        val error = runCatching { runBlocking { api.fetchColor(2, "no_such_picture", now, zone, "four", "four") } }.exceptionOrNull()
        assertEquals(404, (error as ApiError).errorCode)
    }

    @Test
    fun downloadResumesFromARange() = runBlocking {
        val zipUrl = api.fetchColor(2, "1", now, zone, "four", "four")!!.zipUrl!!
        val download = retrofit.create(DownloadApi::class.java)
        val whole = download.downloadFile(zipUrl, "bytes=0-").bytes()
        val rest = download.downloadFile(zipUrl, "bytes=100-").bytes()
        assertArrayEquals(whole.copyOfRange(100, whole.size), rest)
    }
}
