package gallery

import app.color.cache.ColorRepository
import com.google.gson.Gson
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity
import com.melnelia.mandalacolor.model.MyGalleryData

/**
 * Turns gallery rows into MyGalleryData: the ColorBean comes back from the row's colorJson and the
 * attribute from ColorRepository's cache.
 */
object GalleryDataMapper {
    private val gson = Gson()

    fun fromEntities(list: List<ColorProgressEntity>): ArrayList<MyGalleryData> {
        val result = ArrayList<MyGalleryData>(list.size)
        for (entity in list) {
            val colorBean = gson.fromJson(entity.colorJson, ColorBean::class.java) ?: continue
            result.add(MyGalleryData(entity.paintId, colorBean, ColorRepository.getOrCreateEntity(entity.paintId)))
        }
        return result
    }
}
