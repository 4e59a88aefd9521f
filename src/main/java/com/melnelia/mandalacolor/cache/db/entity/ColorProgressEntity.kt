package com.melnelia.mandalacolor.cache.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.melnelia.mandalacolor.bean.ColorBean

/**
 * One row per picture the user has coloured: the gallery lists these, finished or not, newest
 * first. colorJson keeps the picture's ColorBean as JSON.
 */
@Keep
@Entity
data class ColorProgressEntity(
    @PrimaryKey var paintId: String = "",
    var lastModified: Long = 0L,
    var finished: Boolean = false,
    var colorJson: String = ""
) {
    fun colorBeanToJson(colorBean: ColorBean) {
        colorJson = gson.value.toJson(colorBean)
    }

    companion object {
        private val gson = lazy { create() }

        @JvmStatic
        fun create(): Gson = Gson()
    }
}
