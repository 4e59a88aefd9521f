/*
 * Gson model of one event condition: an action code, a Long value and an equal code.
 */
package com.melnelia.mandalacolor.bean.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventCondition(

    @SerializedName("action")
    val action: Int,

    @SerializedName("value")
    val value: Long,

    @SerializedName("equal")
    val equal: Int
)
