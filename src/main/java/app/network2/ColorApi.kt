/*
 * Declares Retrofit suspend GET endpoints that fetch lists of color items, a single color item and
 * an initial config bean. Every call sends the t_stamp, t_zone, type and back query values. The
 * two farm queries also page with num and start. Results are declared nullable, so callers must
 * handle a null list or bean.
 */
package app.network2

import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.bean.InitBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit-интерфейс API цветов.
 * Все методы — GET-запросы.
 */
interface ColorApi {

    /**
     * Fetches the color list in one request keyed by app_id, with no num/start paging, unlike the
     * two farm queries below.
     */
    @GET("api/client/COLOR232/")
    suspend fun fetchColors(
        @Query("app_id") appId: Int,
        @Query("t_stamp") timestamp: Long,
        @Query("t_zone") timeZoneId: String,
        @Query("type") type: String,
        @Query("back") back: String,
    ): List<ColorBean>?

    @GET("api/client/23232323farm/")
    suspend fun fetchFarmColors(
        @Query("app_id") appId: Int,
        @Query("t_stamp") timestamp: Long,
        @Query("t_zone") timeZoneId: String,
        @Query("num") num: Int,
        @Query("start") start: Int,
        @Query("type") type: String,
        @Query("back") back: String,
    ): List<ColorBean>?

    @GET("api/client/2323farmco/")
    suspend fun fetchFarmCategoryColors(
        @Query("cate_id") categoryId: Long,
        @Query("t_stamp") timestamp: Long,
        @Query("t_zone") timeZoneId: String,
        @Query("num") num: Int,
        @Query("start") start: Int,
        @Query("type") type: String,
        @Query("back") back: String,
    ): List<ColorBean>?

    @GET("api/client/WINT/")
    suspend fun fetchColor(
        @Query("app_id") appId: Int,
        @Query("color_id") colorId: String,
        @Query("t_stamp") timestamp: Long,
        @Query("t_zone") timeZoneId: String,
        @Query("type") type: String,
        @Query("back") back: String,
    ): ColorBean?

    @GET("api/client/23farmcolor/")
    suspend fun fetchInitConfig(
        @Query("app_id") appId: Int,
        @Query("app_version") appVersion: String,
        @Query("t_stamp") timestamp: Long,
        @Query("t_zone") timeZoneId: String,
        @Query("lang") language: String,
        @Query("type") type: String,
        @Query("back") back: String,
    ): InitBean?
}
