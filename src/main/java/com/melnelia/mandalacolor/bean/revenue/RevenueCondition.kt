/*
 * Revenue condition with a Double value and a mutable behavior; since every field has a default,
 * Gson keeps the defaults for absent keys.
 */
package com.melnelia.mandalacolor.bean.revenue

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RevenueCondition(

    @SerializedName("action")
    val action: Int = -1,

    @SerializedName("value")
    val value: Double = 0.0,

    @SerializedName("equal")
    val equal: Int = 0,

    @SerializedName("behavoir")
    var behavior: Int = -1
)
