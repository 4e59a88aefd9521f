package netbuilder

import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Retrofit for one host: the OkHttpClient gets the timeouts and DNS of httpConfig and the
 * interceptors in the order they were added; responses are parsed with Gson.
 */
class RetrofitBuilder {
    var host: String = ""
    val httpConfig = HttpConfig()
    var logEnabled: Boolean = false
    private val interceptors = ArrayList<Interceptor>()

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    fun build(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(httpConfig.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(httpConfig.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(httpConfig.writeTimeout, TimeUnit.SECONDS)
        httpConfig.dns?.let { client.dns(it) }
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(host)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/** Timeouts in seconds and the DNS of the client that RetrofitBuilder builds. */
class HttpConfig {
    var connectTimeout: Long = 10L
    var readTimeout: Long = 10L
    var writeTimeout: Long = 10L
    var dns: Dns? = null
}
