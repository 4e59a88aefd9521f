package app.api.repo

import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.bean.InitBean
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/** The start-up load of the data layer (ColorRepository over Retrofit) against stubs/server/ContentServer.java. */
@RunWith(RobolectricTestRunner::class)
class ContentLoadTest {
    companion object {
        private val port = ServerSocket(0).use { it.localPort }
        private var server: Process? = null

        fun startServer() {
            if (server?.isAlive == true) return
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/server/ContentServer.java", "$port").redirectErrorStream(true)
                .redirectOutput(File("target/content-server.log")).start()
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(200)
            }
            error("content server did not start")
        }

        @BeforeClass @JvmStatic
        fun setUp() {
            System.setProperty("mandalacolor.baseUrl", "http://127.0.0.1:$port/")
        }

        @AfterClass @JvmStatic
        fun tearDown() {
            server?.destroy()
        }
    }

    @Test
    fun initConfigAndCategoryPagesComeFromTheServer() = runBlocking {
        startServer()
        val init = (ColorRepository.fetchInitBean() as Success).data as InitBean
        val topic = init.categoryList!!.last()
        assertTrue(init.categoryList!!.size > 2)
        // a topic holds 15 pictures: a full first page, then the short last one ends the paging
        val first = (ColorRepository.fetchListById(topic.id!!, 10, 0) as Success).data as List<*>
        val last = (ColorRepository.fetchListById(topic.id!!, 10, 10) as Success).data as List<*>
        assertEquals(10, first.size)
        assertEquals(5, last.size)
        assertTrue(first.all { (it as ColorBean).zipUrl!!.startsWith("http://127.0.0.1:$port/") })
    }

    @Test
    fun serverDownGivesFailed() = runBlocking {
        server?.destroy()
        server?.waitFor()
        val result = ColorRepository.fetchColorList()
        assertTrue(result.toString(), result is Failed)
    }
}
