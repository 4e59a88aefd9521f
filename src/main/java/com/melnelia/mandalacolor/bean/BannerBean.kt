/*
 * Holds one banner record that Gson parses from snake_case JSON keys; @Keep stops shrinking from
 * stripping or renaming it.
 */
package com.melnelia.mandalacolor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("lang_image")
    val languageImage: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("link_name")
    val linkName: String?,
    @SerializedName("type")
    val type: Int,
)
