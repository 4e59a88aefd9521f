package app.category

import app.color.cache.ColorRepository
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.model.LibraryData

/**
 * Library items of a category: each bean paired with its stored progress (created empty when there
 * is none, as NavEventCollector does) and tagged with the category it is shown under.
 */
fun LibraryData.Companion.createList(category: CategoryBean?, beans: List<ColorBean>): MutableList<LibraryData> =
    beans.mapTo(ArrayList()) { bean ->
        LibraryData(bean.paintId, bean, ColorRepository.getOrCreateEntity(bean.paintId)).also {
            it.categoryName = category?.categoryName ?: ""
            it.categoryId = category?.id ?: 0L
        }
    }
