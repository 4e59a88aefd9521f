package app.pellara

import app.color.cache.ColorRepository
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.DailyData
import java.util.Calendar

/**
 * Daily grid items of a page of daily pictures (newest first): the first picture of the first page
 * is today's card, and a month label item goes before the first picture of each month. Pictures
 * are numbered from 1 in list order. onlineDate is in seconds, like the API's t_stamp. The month
 * and numbering state lives in DailyData's companion, so a later page continues the first one.
 */
fun DailyData.Companion.toItemList(beans: List<ColorBean>, firstPage: Boolean): List<DailyData> {
    if (firstPage) {
        lastMonth = -1
        dayIndex = 0
    }
    val items = ArrayList<DailyData>()
    val calendar = Calendar.getInstance()
    for ((index, bean) in beans.withIndex()) {
        calendar.timeInMillis = (bean.onlineDate ?: today / 1000L) * 1000L
        val month = calendar.get(Calendar.MONTH)
        val item = DailyData(bean.paintId, bean, ColorRepository.getOrCreateEntity(bean.paintId)).apply {
            day = calendar.get(Calendar.DAY_OF_MONTH)
            this.month = month
            year = calendar.get(Calendar.YEAR)
            isToday = firstPage && index == 0
        }
        if (!item.isToday && month != lastMonth) {
            // The label reuses the picture's data for its month and year.
            items += DailyData(bean.paintId, bean, item.colorAttribute).apply {
                isMonth = true
                this.month = month
                year = item.year
            }
        }
        if (!item.isToday) lastMonth = month
        item.position = ++dayIndex
        items += item
    }
    return items
}
