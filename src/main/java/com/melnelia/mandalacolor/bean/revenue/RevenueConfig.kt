/*
 * Revenue rule parsed by Gson; because every parameter has a default, Kotlin gives a no-arg
 * constructor, so a missing key or conditions stays empty.
 */
package com.melnelia.mandalacolor.bean.revenue

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RevenueConfig (

    @SerializedName("key")
    val key: String = "",

    @SerializedName("behavoir")
    val behavior: Int = -1,

    @SerializedName("platform")
    val platform: Int = 0,

    @SerializedName("conditions")
    val conditions: List<RevenueCondition> = emptyList()
)
