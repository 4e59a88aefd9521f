/*
 * Packs a deferred call into a Runnable: the integer kind picks one of seven branches, and five
 * untyped slots hold the arguments, which are cast only when the job runs. Kinds 0, 2, 3, 4 and 5
 * cast the slots and pass them to static helpers on the SDK classes. Every other kind falls to the
 * last branch, which calls the MraidJsLoader helper. Kind 1 is the only branch with its own logic:
 * it fetches a JSON document over HTTP and stores one field into a shared reference. It then
 * signals a Condition under a ReentrantLock, so a thread waiting on that Condition is woken after
 * the field is stored or the fetch fails.
 */
package app.ads.dispatch

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import com.applovin.impl.Ii111l1LIlLI_2
import com.applovin.impl.he
import com.applovin.impl.ka
import com.applovin.impl.la
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a
import com.applovin.impl.mediation.g
import com.applovin.impl.x4
import com.inmobi.media.V1
import com.inmobi.media.a2
import com.inmobi.media.b2
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.model.AdPayload
import com.vungle.ads.internal.util.PathProvider
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import org.json.JSONObject
import textio.ReaderUtils

/**
 * Runs one of several queued SDK callbacks, selected by [jobKind], with up to five arguments.
 */
class BackgroundJob(@JvmField val jobArgA: Any?, @JvmField val jobArgB: Any?, @JvmField val jobArgC: Any?, @JvmField val jobArgD: Any?, @JvmField val jobArgE: Any?, @JvmField val jobKind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads the slots in its own order, so the same slot holds different types for
        // different kinds. A slot of the wrong type throws ClassCastException when the job runs,
        // not when it is built.
        when (jobKind) {
            0 -> {
                val view = jobArgB as V1
                val heightController = jobArgC as Handler
                val downloader = jobArgD as b2
                val url = jobArgE as WebView
                a2.a(jobArgA as a2, view, heightController, downloader, url)
            }
            1 -> {
                val condition = jobArgE as Condition
                val url = jobArgA as URL
                val errorDetail = jobArgB as Ref.ObjectRef<String?>
                val flags = jobArgC as String
                val lock = jobArgD as ReentrantLock
                // A null from openConnection and a non-HTTP connection both fail here, before the
                // try, so their exceptions leave run() without going through the finally block.
                val connection = url.openConnection()
                if (connection == null) {
                    throw kotlin.NullPointerException("null cannot be cast to non-null type java.net.HttpURLConnection")
                }
                val conn = connection as HttpURLConnection
                try {
                    // Reads the whole body as UTF-8 through an 8 * 1024 = 8192-character buffer
                    // before parsing, so the response must form one complete JSON object.
                    val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8 * 1024)
                    val response = ReaderUtils.readAll(reader)
                    conn.inputStream.close()
                    val json = JSONObject(response)
                    // The value under the key named by flags replaces errorDetail.element, and
                    // optString returns a fallback rather than throwing when the key is absent. On
                    // any exception the element keeps whatever value it already had.
                    errorDetail.element = json.optString(flags)
                } catch (e: Exception) {
                    e.message
                } finally {
                    // Runs after success and after any caught failure, so the connection is
                    // released and the waiter is signalled in both cases; Condition.signal
                    // requires the lock to be held, hence withLock.
                    conn.disconnect()
                    // Wakes the thread waiting for the key lookup to finish.
                    lock.withLock {
                        condition.signal()
                    }
                }
            }
            2 -> {
                val type = jobArgA as la
                val managerRef = jobArgB as String
                val result = jobArgC as ka
                // Passed on uncast, so this slot may hold any type or null.
                val target = jobArgD
                val cookie = jobArgE as JSONObject
                la.i1lLLiILI(type, managerRef, result, target, cookie)
            }
            3 -> {
                val cookie = jobArgE as a.a_2
                val url = jobArgA as MediationServiceImpl
                val view = jobArgB as he
                val weakRef = jobArgC as g
                val activity = jobArgD as Activity
                MediationServiceImpl.iLlll1lIIL(url, view, weakRef, activity, cookie)
            }
            4 -> {
                val imageView = jobArgB as View
                val observer = jobArgC as FrameLayout
                val notifier = jobArgD as ViewTreeObserver
                val adapter = jobArgE as Ii111l1LIlLI_2
                x4.ILill1111LIIi(jobArgA as x4, imageView, observer, notifier, adapter)
            }
            5 -> {
                val src = jobArgD as String
                val sdkName = jobArgE as String
                // The List<Nothing> cast is unchecked: because of erasure, only the fact that the
                // object is a List is verified at run time.
                SmaatoSdkRepository.IIILLlIi1IilI(jobArgA as SmaatoSdkRepository, jobArgB as List<Nothing>, jobArgC as String, src, sdkName)
            }
            else -> {
                // Every jobKind outside 0–5 lands here, negative values included.
                val loader = jobArgD as Downloader
                val pathProvider = jobArgE as VungleThreadPoolExecutor
                MraidJsLoader.i1lLLiILI(jobArgA as MraidJsLoader.DownloadResultListener, jobArgB as AdPayload, jobArgC as PathProvider, loader, pathProvider)
            }
        }
    }

}
