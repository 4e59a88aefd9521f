/*
 * Creates a ColorPaintViewModel from the given color detail and source for ViewModelProvider,
 * casting it to the requested type.
 */
package app.colorgame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

class HintViewModelFactory(
    private val colorDetail: ColorDetail,
    private val colorSource: ColorSourceData
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ColorPaintViewModel(
            colorDetail,
            colorSource
        ) as T
    }
}
