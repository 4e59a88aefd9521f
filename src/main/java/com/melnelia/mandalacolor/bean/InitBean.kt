package com.melnelia.mandalacolor.bean

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Start-up data of the content server (ColorApi.fetchInitConfig): the remote config, the
 * categories and banners of the home page and the recommend tag.
 */
@Keep
data class InitBean(
    @SerializedName("config")
    val config: JsonObject? = null,
    @SerializedName("category_list")
    val categoryList: List<CategoryBean>? = null,
    @SerializedName("banner_list")
    val bannerList: List<BannerBean>? = null,
    @SerializedName("tag")
    val tag: String? = null,
)
