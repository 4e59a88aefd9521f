/*
 * A top-level DNS JSON reply read by Gson, holding the Status code and the Answer list, both null
 * when absent.
 */
package com.melnelia.framework.network.dns

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 8)
data class GoogleDnsBean(
	@SerializedName("Status")
	val status: Int?,
	@SerializedName("Answer")
	val answerList: List<AnswerBean>?,
)
