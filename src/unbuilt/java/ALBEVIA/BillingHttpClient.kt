package ALBEVIA

import ads.tasks.DeferredAction
import android.content.Context
import android.text.TextUtils
import billingparams.ReplacementParams
import com.android.billingclient.api.IlLL11iiiIlLL_2
import com.android.billingclient.api.iILlIl1IilI1i_2
import com.android.billingclient.api.iilLiILi_2
import com.google.android.gms.internal.play_billing.zzco
import network.dns.DnsResolverAdapter
import network.dns.FallbackDns
import dnsconfig.IndexedButtonRecompose
import hooks.AdValueConverter
import logging.AppLogger
import logqueue.QueuedLogger
import okhttp3.Dns
import org.slf4j.ILoggerFactory
import purchases.OldPurchaseInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.MalformedURLException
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
    constructor(instance: hosts.BottomBarLambda?, cache: IndexedButtonRecompose?, mask: Int) : this() {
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
        Runtime.getRuntime().addShutdownHook(AdValueConverter(this))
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
            (instance as Context).unregisterReceiver(cache as receivers.BottomBarLambda)
            fallbackValue = false
        }
    }

    /**
     * Tasks are dropped while fallbackValue is true. A RuntimeException from execute(), such as a
     * rejection after shutdown, is swallowed.
     */
    fun executeAsync(ex: String, breakpoint: String, dispatchersList: String) {
        val runnable = DeferredAction(this, ex, breakpoint, dispatchersList, 6)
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
    override fun getLogger(name: String): AppLogger {
        @Suppress("UNCHECKED_CAST")
        val loggers = instance as HashMap<String, QueuedLogger>
        var log = loggers[name]
        if (log == null) {
            log = QueuedLogger(name, cache as LinkedBlockingQueue<*>?, fallbackValue)
            loggers[name] = log
        }
        return log
    }

    @Throws(IllegalArgumentException::class)
    fun buildReplacementRequest(): iilLiILi_2 {
        val products = cache as ArrayList<*>?
        val hasProducts = products != null && !products.isEmpty()
        // Throws when the product list is null or empty.
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        (cache as ArrayList<*>).forEach(iILlIl1IilI1i_2())
        val request = iilLiILi_2()
        request.i1lLLiILI = hasProducts &&
            !((cache as ArrayList<*>)[0] as IlLL11iiiIlLL_2).i1lLLiILI.IlLL11iiiIlLL().isEmpty()
        val replace = instance as ReplacementParams
        val tokenEmpty = TextUtils.isEmpty(replace.token as String?)
        var hasOldPurchase = true
        // The second check is always true, so hasOldPurchase is false exactly when the token is
        // empty.
        if (tokenEmpty && TextUtils.isEmpty(null)) {
            hasOldPurchase = false
        }
        val externalIdEmpty = TextUtils.isEmpty(null)
        if (hasOldPurchase && !externalIdEmpty) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // With an empty token, replacementMode must be true or this throws.
        if (!replace.replacementMode && !hasOldPurchase && externalIdEmpty) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }
        request.IlLL11iiiIlLL = OldPurchaseInfo().apply {
            oldToken = replace.token as String?
            transactionId = replace.transactionId
        }
        request.IIILLlIi1IilI = ArrayList()
        request.i1iL1ILlll1lL = fallbackValue
        val productList = cache as ArrayList<*>?
        request.iilLiILi = if (productList != null) zzco.zzk(productList) else zzco.zzl()
        return request
    }

    @Throws(MalformedURLException::class, UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val first = DnsResolverAdapter(2)
        val next = DnsResolverAdapter(1)
        val previous = DnsResolverAdapter(0)
        val fallback = (instance as hosts.BottomBarLambda?)?.let { FallbackDns(it) }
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
        return first.lookupWithFallback(hostname, cache as IndexedButtonRecompose?)
    }
}
