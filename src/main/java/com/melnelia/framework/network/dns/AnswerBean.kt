/*
 * One entry of the Answer array in GoogleDnsBean, read by Gson from the keys name, type, TTL and
 * data; each field may be null.
 */
package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class AnswerBean(
	@SerializedName("name")
	val name: String?,
	@SerializedName("type")
	val type: Int?,
	@SerializedName("TTL")
	val ttl: Long?,
	@SerializedName("data")
	val data: String?,
)
