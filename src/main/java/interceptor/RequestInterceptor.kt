package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Passes the API request on unchanged (its headers come from HeaderInterceptor). */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
