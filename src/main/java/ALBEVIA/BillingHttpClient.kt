package ALBEVIA

import android.content.BroadcastReceiver
import android.content.Context
import com.android.billingclient.api.BillingFlowParams
import host.HostConfig
import network.dns.DnsResolverAdapter
import network.dns.FallbackDns
import monitor.DnsMonitor
import okhttp3.Dns
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.event.SubstituteLoggingEvent
import org.slf4j.helpers.SubstituteLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import javax.net.ssl.HttpsURLConnection

/**
 * The three untyped fields hold different types depending on the constructor and method in use.
 * Each method casts them to the type it needs, so calling one set up for another role fails with
 * ClassCastException.
 */
class BillingHttpClient() : Dns, ILoggerFactory {
    @JvmField
    var instance: Any? = null
    @JvmField
    var cache: Any? = null
    @JvmField
    var fallbackValue: Boolean = false

    // Mask bit 1 drops instance, bit 2 drops cache, bit 4 turns fallbackValue on
    constructor(instance: HostConfig?, cache: DnsMonitor?, mask: Int) : this() {
        this.instance = if ((mask and 1) != 0) null else instance
        this.cache = if ((mask and 2) != 0) null else cache
        fallbackValue = (mask and 4) != 0
    }

    /**
     * Sets up a two-thread pool, and registers a shutdown hook that keeps a reference to this
     * object.
     */
    constructor(ctore: Context) : this() {
        cache = Executors.newFixedThreadPool(2)
        instance = ctore
        fallbackValue = false
        // The hook shuts the pool down when the process exits.
        Runtime.getRuntime().addShutdownHook(Thread { (cache as ExecutorService).shutdown() })
    }

    companion object {
        @JvmField
        var stub: BillingHttpClient? = null

        /**
         * Closes the output first, then the input, then disconnects. Each failure is swallowed so
         * the later steps still run.
         */
        @JvmStatic
        fun closeQuietly(input: BufferedInputStream?, output: BufferedOutputStream?, connection: HttpsURLConnection) {
            output?.let {
                try {
                    it.close()
                } catch (e: RuntimeException) {
                } catch (e: IOException) {
                }
            }
            input?.let {
                try {
                    it.close()
                } catch (e: RuntimeException) {
                } catch (e: IOException) {
                }
            }
            try {
                connection.disconnect()
            } catch (e: RuntimeException) {
            }
        }

        @JvmStatic
        fun connectWithApiKey(httpURLConnection: HttpsURLConnection, random: String) = try {
            with(httpURLConnection) {
                readTimeout = 10000
                connectTimeout = 10000
                doInput = true
                doOutput = true
                // A chunk length of 0 selects the default chunk size.
                setChunkedStreamingMode(0)
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("x-api-key", random)
                connect()
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * fallbackValue marks the receiver as registered. Clearing it makes a second call do nothing.
     */
    fun stopReceiver() {
        if (fallbackValue) {
            (instance as Context).unregisterReceiver(cache as BroadcastReceiver)
            fallbackValue = false
        }
    }

    /**
     * Tasks are dropped while fallbackValue is true. A RuntimeException from execute(), such as a
     * rejection after shutdown, is swallowed.
     */
    fun executeAsync(ex: String, breakpoint: String, dispatchersList: String) {
        // Posts dispatchersList as the JSON body to the https URL ex with breakpoint as the API key
        // (the upload branch of ads.tasks.DeferredAction, action 6).
        val runnable = Runnable {
            var httpsURLConnection: HttpsURLConnection? = null
            var bufferedOutputStream: BufferedOutputStream? = null
            var bufferedInputStream: BufferedInputStream? = null
            try {
                val connection = URL(ex).openConnection() as HttpsURLConnection
                httpsURLConnection = connection
                if (connectWithApiKey(connection, breakpoint)) {
                    val outputStream = BufferedOutputStream(connection.outputStream)
                    bufferedOutputStream = outputStream
                    outputStream.write(dispatchersList.toByteArray())
                    outputStream.flush()
                    // Any status other than 200 leaves the response unread.
                    if (connection.responseCode == 200) {
                        val inputStream = BufferedInputStream(connection.inputStream)
                        bufferedInputStream = inputStream
                        inputStream.read(ByteArray(1024))
                    }
                }
            } catch (iOException: IOException) {
            } catch (runtimeException: RuntimeException) {
            } finally {
                httpsURLConnection?.let { closeQuietly(bufferedInputStream, bufferedOutputStream, it) }
            }
        }
        synchronized(this) {
            try {
                if (!fallbackValue) (cache as ExecutorService).execute(runnable)
            } catch (e: InternalError) {
                e.localizedMessage.contains("shutdown")
            } catch (e: RuntimeException) {
            }
        }
    }

    /**
     * Keeps one logger per name. Synchronizing the method means concurrent callers asking for the
     * same name get the same instance.
     */
    @Synchronized
    override fun getLogger(name: String): Logger {
        @Suppress("UNCHECKED_CAST")
        val loggers = instance as HashMap<String, SubstituteLogger>
        var log = loggers[name]
        if (log == null) {
            @Suppress("UNCHECKED_CAST")
            log = SubstituteLogger(name, cache as LinkedBlockingQueue<SubstituteLoggingEvent>?, fallbackValue)
            loggers[name] = log
        }
        return log
    }

    /**
     * Billing flow request: cache holds the ProductDetailsParams list, instance the
     * SubscriptionUpdateParams.Builder and fallbackValue the offer-personalized flag.
     */
    @Throws(IllegalArgumentException::class)
    fun buildReplacementRequest(): BillingFlowParams {
        @Suppress("UNCHECKED_CAST")
        val products = cache as ArrayList<BillingFlowParams.ProductDetailsParams>?
        // Throws when the product list is null or empty.
        if (products == null || products.isEmpty()) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        // The update params' build() throws when both or neither of the old purchase token and
        // the external transaction id are given, unless replacement is left at its default.
        val replace = instance as BillingFlowParams.SubscriptionUpdateParams.Builder
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(products)
            .setSubscriptionUpdateParams(replace.build())
            .setIsOfferPersonalized(fallbackValue)
            .build()
    }

    @Throws(MalformedURLException::class, UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val first = DnsResolverAdapter(2)
        val next = DnsResolverAdapter(1)
        val previous = DnsResolverAdapter(0)
        val fallback = (instance as HostConfig?)?.let { FallbackDns(it) }
        // The order of the chain depends on fallbackValue; the fallback resolver always comes last
        if (fallbackValue) {
            first.data = previous
            previous.data = next
            next.data = fallback
        } else {
            first.data = next
            next.data = previous
            previous.data = fallback
        }
        return first.lookupWithFallback(hostname, cache as DnsMonitor?)
    }
}
