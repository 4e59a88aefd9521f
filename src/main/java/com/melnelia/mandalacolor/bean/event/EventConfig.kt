/*
 * Gson model of an event rule, with nullable key and conditions; behavior is read from the JSON
 * key behavoir.
 */
package com.melnelia.mandalacolor.bean.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventConfig (

    @SerializedName("key")
    val key: String?,

    @SerializedName("behavoir")
    val behavior: Int,

    @SerializedName("platform")
    val platform: Int,

    @SerializedName("conditions")
    val conditions: List<EventCondition>?
)
