package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the fixed request headers (country, language, platform, app, version, channel). */
class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }
}
