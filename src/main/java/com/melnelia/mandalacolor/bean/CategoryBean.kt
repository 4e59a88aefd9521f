package com.melnelia.mandalacolor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so CategoryBean() builds a category with id 0 and attributeType
 * 0.
 */
@Keep
data class CategoryBean(
    @SerializedName("id")
    val id: Long? = 0,
    @SerializedName("cate_uid")
    val categoryUid: String? = null,
    @SerializedName("cate_name")
    val categoryName: String? = null,
    @SerializedName("lang_cate_name")
    val displayName: String? = null,

    @SerializedName("attribute_type")
    val attributeType:Int=0,
) {
    /** Set once the home pager has requested this category's list (not part of the JSON). */
    @Transient
    var lazyLoaded: Boolean = false
}
