/*
 * Loads the category list for one of two test modes on the IO dispatcher and records the outcome
 * in CategorySearchManager. Each invoke writes the loaded list into the shared holder, sets the
 * manager's first and last category, and reports which mode is active. A mode that turns out
 * unavailable has its enable flag cleared so later calls skip it.
 */
package app.category

import com.melnelia.mandalacolor.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CategoryLoader(
    private val holder: Ref.ObjectRef<List<CategoryBean>?>,
    private val categories: MutableList<CategoryBean>?,
) {

    suspend operator fun invoke() {

        // Flags are compared with true, so a null flag counts as off, and the content-undertake
        // mode wins when both flags are on.
        if (!CategorySearchManager.checkThemeTestEnabled()) return
        // 拿取内容
        if (CategorySearchManager.contentUndertakeEnable == true) {

            val contentUndertake = CategorySearchManager.contentUndertake
            holder.element = withContext(Dispatchers.IO) {
                contentUndertake.loadSortedList(categories)
            }

            CategorySearchManager.firstCategory = holder.element!!.firstOrNull()
            CategorySearchManager.lastCategory = CategorySearchManager.contentUndertake.cachedCategory

            if (CategorySearchManager.contentUndertake.isEnabled() == true) {
                CategorySearchManager.reportTestEvent("content_undertake", "")
            } else {
                // Clearing the flag makes the next invoke fall through to the theme-test branch or
                // the unknown branch.
                CategorySearchManager.contentUndertakeEnable = false
                CategorySearchManager.reportTestEvent("normal", "unable to find category")
            }

        }

        else if (CategorySearchManager.themeTestEnable == true) {
            val contentRepo = CategorySearchManager.contentRepository
            holder.element = withContext(Dispatchers.IO) {
                contentRepo.loadThemeTestList(categories)
            }

            CategorySearchManager.firstCategory = CategorySearchManager.contentRepository.testCategory
            CategorySearchManager.lastCategory = CategorySearchManager.contentRepository.themeCategory

            if (CategorySearchManager.contentRepository.isThemeTestEnabled() == true) {
                CategorySearchManager.reportTestEvent("theme_test", "")
            } else {
                CategorySearchManager.themeTestEnable = false
                CategorySearchManager.reportTestEvent("normal", "unable to find category")
            }
        } else {

            CategorySearchManager.reportTestEvent("normal", "unknown")

        }
    }
}
