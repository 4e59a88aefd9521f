package interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Retries a request that failed with an IOException up to maxRetry times, delayMs apart. */
class RetryInterceptor(private val maxRetry: Int, private val delayMs: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxRetry || chain.call().isCanceled()) throw e
                attempt++
                if (delayMs > 0) Thread.sleep(delayMs)
            }
        }
    }
}
