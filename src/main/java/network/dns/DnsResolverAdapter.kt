/*
 * Resolves host names for OkHttp through one of three providers chosen by providerId: 0 uses the
 * Alibaba HTTPDNS resolver, 1 queries Google's public DNS-over-HTTPS JSON API, and any other value
 * uses the system resolver. Each branch turns failures into an empty or partial list instead of
 * throwing. That lets lookupWithFallback in the base class report an error and move on to the next
 * resolver. Playback seeking is not supported.
 */
package network.dns

import com.alibaba.pdns.DNSResolver
import com.melnelia.framework.network.dns.GoogleDnsBean
import com.google.gson.Gson
import app.dispatch2.FileUtils
import okhttp3.internal.closeQuietly
import monitor.DnsMonitor
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.URL
import okhttp3.Dns

class DnsResolverAdapter(private val providerId: Int) : MultiValueMap(0.toByte(), 0) {
    /**
     * lookupWithFallback reports this tag to the monitor, so it must follow the same id mapping as
     * lookup.
     */
    override val type = when (providerId) {
        1 -> DnsProvider.Google
        0 -> DnsProvider.Ali
        else -> DnsProvider.System
    }


    companion object {
        var useGoogleDefault = false
    }

    public override fun lookup(hostname: String): List<InetAddress> {
        return when (providerId) {
            // Yields at most one address, since the resolver returns a single IPv4 string. A null
            // or empty answer, a failed conversion or any Throwable gives an empty list.
            0 ->
                try {
                    DnsMonitor.ensureLoaded()
                    val ip =
                        DNSResolver.getInstance().getIPV4ByHost(hostname)
                    if (ip.isNullOrEmpty()) emptyList<InetAddress>()
                    else {
                         mutableListOf<InetAddress>().apply {
                            FileUtils.toInetAddress(hostname, ip)?.let { add(it) }
                        }
                    }
                } catch (_: Throwable) {
                    emptyList<InetAddress>()
                }

            1 -> {
                val result = mutableListOf<InetAddress>()
                var httpConn: HttpURLConnection? = null
                var inputReader: BufferedReader? = null
                try {
                    val url = URL("https://dns.google/resolve?name=$hostname")
                    httpConn = url.openConnection() as HttpURLConnection
                    // Connecting and each read can each block for up to 60 seconds on the calling
                    // thread.
                    httpConn.connectTimeout = 60000
                    httpConn.readTimeout = 60000
                    httpConn.requestMethod = "GET"
                    inputReader = BufferedReader(InputStreamReader(httpConn.inputStream))
                    val jsonBuilder = StringBuilder()
                    var temp: String?
                    while (inputReader.readLine().also { temp = it } != null) {
                        jsonBuilder.append(temp)
                    }
                    val json = jsonBuilder.toString()
                    val bean =
                        Gson().fromJson<GoogleDnsBean>(json, GoogleDnsBean::class.java)
                    // IPv4 answers go first, IPv6 answers last
                    bean.answerList?.forEach { answer ->
                        answer.data?.let { ipStr ->
                            FileUtils.toInetAddress(hostname, ipStr)?.let { ip ->
                                if(ip is Inet4Address) {
                                    // Inserting at index 0 reverses the IPv4 answers among
                                    // themselves: IPv4 answers A then B with IPv6 answer C give
                                    // [B, A, C].
                                    result.add(0,ip)
                                }else if (ip is Inet6Address) result.add(ip)
                            }
                        }
                    }
                    result.isEmpty()
                } catch (_: Throwable) {

                } finally {
                    // Runs on both success and failure, so the reader and the connection are
                    // released either way.
                    inputReader?.closeQuietly()
                    httpConn?.disconnect()
                }
                result
            }


            else -> try {
               // The system resolver throws UnknownHostException for unknown names; that and any
               // other Throwable become an empty list.
               Dns.SYSTEM.lookup(hostname)
            } catch (_: Throwable) {
                emptyList()
            }
        }
    }

    // a resolver has no playback to seek
    override fun seekTo(windowIndex: Int, positionMs: Long, isCurrent: Boolean) {
        throw UnsupportedOperationException()
    }
}
