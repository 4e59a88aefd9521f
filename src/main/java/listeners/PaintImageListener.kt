package listeners

import androidx.compose.runtime.MutableState
import app.color.loader.LibraryColorLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Image-request listener of drawColorPaint: once the picture has loaded (or failed), its loaded flag
 * is set, and if the tile is already visible the delayed library load is scheduled right away
 * (the position tracker only schedules on a visibility change).
 */
class PaintImageListener : ImageRequest.Listener {
    var primaryData: ColorSourceData? = null
    var primaryShowBorder: Boolean = false
    var primaryState: MutableState<Boolean>? = null
    var primaryDetail: ColorDetail? = null
    var secondaryState: MutableState<Boolean>? = null
    var secondaryData: ColorSourceData? = null
    var secondaryShowBorder: Boolean = false
    var otherState: MutableState<Boolean>? = null
    var secondaryDetail: ColorDetail? = null

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        loaded(primaryState, primaryData, primaryShowBorder, primaryDetail)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        loaded(secondaryState, secondaryData, secondaryShowBorder, secondaryDetail)
    }

    private fun loaded(state: MutableState<Boolean>?, data: ColorSourceData?, tracking: Boolean, detail: ColorDetail?) {
        state?.value = true
        if (tracking && data != null && detail != null && otherState?.value == true) {
            LibraryColorLoader.scheduleDelayedLoad(detail, data)
            LibraryColorLoader.onLibraryLoadFinished(detail, data)
        }
    }
}
