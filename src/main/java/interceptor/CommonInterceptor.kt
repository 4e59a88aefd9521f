package interceptor

import app.resume.ResumeError
import app.resume.ResumeException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks download responses: a request that resumes from a byte offset ("Range: bytes=N-" with N
 * above 0) must get 206 Partial Content, otherwise the partial file cannot be continued.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val range = request.header("Range")
        if (range != null && !range.startsWith("bytes=0-") && response.code != 206) {
            val code = response.code
            response.close()
            throw ResumeException(ResumeError.RangeHeaderError, "range not honoured: HTTP $code")
        }
        return response
    }
}
