/*
 * Wraps a ColorApi client in suspend functions that return an ApiResult: Success carrying the
 * response, or Failed built by toFailed. The client and the app id sent with requests are each
 * chosen lazily from MelneLiaApplication.host_open. When it is true, the getCreate client and
 * app_id are used; otherwise the getCDNCreate client and the fixed id 2. Each fetch also sends the
 * current Unix time in seconds and the default time zone id. It rethrows CancellationException so
 * coroutine cancellation still propagates, and turns any other Exception into Failed.
 */
package app.api.repo

import app.api.exception.ApiError
import app.api.repo.ApiException
import app.network2.ColorApi
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.bean.InitBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone

/*
* Color
* */

object ColorRepository {

    private val firstLazy = lazy {
        RetrofitClient.getCreate<ColorApi>()
    }

    private val secondLazy = lazy {
        RetrofitClient.getCDNCreate<ColorApi>().apply {

            // The coroutine launched on the main dispatcher runs after the client has been
            // returned, so setHost is applied later and only when app_id equals 2 at that moment.
            GlobalScope.launch(Dispatchers.Main) {
                if (MelneLiaApplication.app_id == 2) {
                    RetrofitClient.setHost(this@apply)
                }
            }

        }
    }

    /**
     * The choice is fixed on the first fetch, and later changes to host_open do not switch
     * clients. Only the selected lazy is initialized, so the other client is never built here.
     */
    private val apiService = lazy {

        if (MelneLiaApplication.host_open) {
            firstLazy.value
        } else {
            secondLazy.value
        }

    }

    /**
     * Cached like apiService, so the id is read once and reused by every later request.
     */
    private val appIdLazy = lazy {

        if (MelneLiaApplication.host_open) {
            MelneLiaApplication.app_id
        } else {
            2
        }

    }

    suspend fun fetchColorList(): ApiResult {

        return try {

            // The timestamp is in whole seconds, e.g. currentTimeMillis 1234567890123 divided by
            // 1000 gives 1234567890.
            val queryResult =
                apiService.value.fetchColors(
                    appIdLazy.value,
                    System.currentTimeMillis() / 1000, TimeZone.getDefault().id, "four", "four"
                )

            Success(queryResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toFailed(e)
        }

    }

    suspend fun fetchInitBean(): ApiResult {

        return try {

            MelneLiaApplication.app_id

            // The language code is zhcn for country CN and zhtw for TW or HK, compared
            // case-insensitively. Any other country sends the bare language, e.g. en for en_US.
            val queryResult: InitBean? =
                apiService.value.fetchInitConfig(
                    appIdLazy.value, "2.0.6",
                    System.currentTimeMillis() / 1000,
                    TimeZone.getDefault().id, if (Locale.getDefault().country.equals("CN", true)) {
                        "zhcn"
                    } else if (Locale.getDefault().country.equals("TW", true) || Locale.getDefault().country.equals("HK", true)) {
                        "zhtw"
                    } else {
                        Locale.getDefault().language
                    },
                    "four", "four"
                )

            Success(queryResult)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toFailed(e)
        }

    }

    /**
     *
     * 获取单个Color
     *
     */
    suspend fun fetchColor(

        colorId: String,

        ): ApiResult {

        return try {

            val queryResult: ColorBean? =
                apiService.value.fetchColor(
                    appIdLazy.value,
                    colorId,
                    System.currentTimeMillis() / 1000, TimeZone.getDefault().id, "four", "four"
                )

            Success(queryResult)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toFailed(e)
        }

    }

    /**
     *
     * Fetch list by range
     *
     */
    suspend fun fetchListByRange(

        from: Int, limit: Int

    ): ApiResult {

        return try {

            // from and limit are passed through unchanged, with no range checks here.
            val queryResult =
                apiService.value.fetchFarmColors(
                    appIdLazy.value,
                    System.currentTimeMillis() / 1000, TimeZone.getDefault().id, from, limit,
                    "four", "four"
                )

            Success(queryResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toFailed(e)
        }

    }

    /**
     *
     * Fetch list by category and range
     *
     */
    suspend fun fetchListById(

        category: Long,

        from: Int, limit: Int

    ): ApiResult {

        return try {

            // This call sends no app id; the category takes the first argument position instead.
            val queryResult =
                apiService.value.fetchFarmCategoryColors(
                    category,
                    System.currentTimeMillis() / 1000, TimeZone.getDefault().id, from, limit,
                    "four", "four"
                )

            Success(queryResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toFailed(e)
        }

    }

    /**
     * An ApiError keeps its own type, code and message. Any other exception becomes
     * ErrorType.Error with code -200 and the message "unknown error", so the original cause is not
     * kept.
     */
    fun toFailed(e: Exception): Failed {
        return if(e is ApiError){
            Failed(e.errorType,e.errorCode,e.errorMsg)
        } else {
            Failed(ApiException.ErrorType.Error,-200,"unknown error")
        }
    }

}
