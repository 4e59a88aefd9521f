package app.api.repo

import app.settings.InitProvider
import retrofit2.Retrofit

/**
 * Retrofit 客户端：host 来自 InitProvider(22)，Retrofit（超时、公共请求头、DNS）来自 InitProvider(23)。
 */
object RetrofitClient {

    val host: Lazy<String> = lazy { InitProvider(22).invoke() as String }

    val retrofit: Lazy<Retrofit> = lazy { InitProvider(23).invoke() as Retrofit }

    inline fun <reified T> getCreate(): T = retrofit.value.create(T::class.java)

    /** The app has a single content host, so the CDN client is built on the same Retrofit. */
    inline fun <reified T> getCDNCreate(): T = retrofit.value.create(T::class.java)

    /** With a single host there is nothing to re-point. */
    fun setHost(api: Any) {
    }
}
