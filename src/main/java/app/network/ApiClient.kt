/*
 * Keeps one shared OkHttpClient, built by buildHttpClient with 60-second timeouts, body logging
 * and a FallbackDns. httpClient is lateinit, so it must be built before first use. The DNS config
 * copies baseUrl at build time, so a later change to baseUrl needs a rebuild.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import host.HostConfig
import java.util.concurrent.TimeUnit
import network.dns.FallbackDns

object ApiClient {

    var fallbackIp: String = "203.0.113.10"
    lateinit var httpClient: OkHttpClient

    /**
     * Being lazy, the interceptor is created once and reused by every rebuild.
     */
    val loggingInterceptor: Lazy<HttpLoggingInterceptor> = lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    var baseUrl = "https://api.app.example/c/e/"

    fun buildHttpClient() {
        httpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor.value)
            .dns(FallbackDns(object : HostConfig { override val url = baseUrl }))
            .build()
    }

}
