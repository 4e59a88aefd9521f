/*
 * Lets ViewModelProvider build a PaintViewModel with its ColorDetail and ColorSourceData, which
 * no-argument construction could not supply.
 */
package app.colordetail3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

class ColorDetailViewModelFactory(
    private val colorDetail: ColorDetail,
    private val colorSource: ColorSourceData
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; the result is always a PaintViewModel cast to T.
        return PaintViewModel(colorDetail, colorSource) as T
    }
}
