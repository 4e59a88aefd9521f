package interceptor

import app.api.exception.ApiError
import app.api.repo.ApiException
import okhttp3.Interceptor
import okhttp3.Response

/** Turns an unsuccessful HTTP response into an ApiError, which ColorRepository reports as Failed. */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val code = response.code
            val message = response.message
            response.close()
            throw ApiError(ApiException.ErrorType.Server, code, message)
        }
        return response
    }
}
