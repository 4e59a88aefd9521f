/*
 * Builds a CategoryViewModel from the given category and home flag for any requested class,
 * casting it to that type.
 */
package app.category2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.mandalacolor.bean.CategoryBean

class CategoryViewModelFactory(
    val category: CategoryBean,
    val isFromHome: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       return CategoryViewModel(category,isFromHome) as T
    }
}
