/*
 * Saves coloring progress by updating and saving the attribute record, then inserting a progress
 * row.
 */
package app.color.cache

import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity
import com.melnelia.mandalacolor.model.ColorDetail

suspend fun saveProgress(detail: ColorDetail, progress: Int) {
    detail.colorAttribute.updateProgress(progress)
    ColorRepository.saveEntity(detail.colorAttribute)

    ColorRepository.getDatabase().insert(
        ColorProgressEntity(detail.colorBean.paintId, finished = progress >= 100, lastModified = System.currentTimeMillis()).apply {
            colorBeanToJson(detail.colorBean)
        })

}
