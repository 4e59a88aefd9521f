/*
 * Holds four optional strings that Gson reads from the JSON keys size, axis, regions (colorList)
 * and indices (groupList); absent keys stay null.
 */
package com.melnelia.color.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ColorDetailBean(
	@SerializedName("size")
	val size: String? = null,
	@SerializedName("axis")
	val axis: String? = null,
	@SerializedName("regions")
	val colorList: String? = null,
	@SerializedName("indices")
	val groupList: String? = null,
)
