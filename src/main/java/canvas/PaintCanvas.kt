package canvas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.color.model.PaletteManager
import app.color.model.ShadowType
import app.colorview.ColorViewHolder
import app.paint.ui.ColorViewBinder
import app.replay.ReplayListener
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData

/**
 * Hosts the shared ColorView for a finished picture and binds it through ColorViewBinder: with
 * replay true the view replays paintRecord, otherwise paintRecord is set as paint data. Nothing is
 * bound until both the paint data and the replay listener are there.
 */
@Composable
fun PaintCanvas(
    modifier: Modifier,
    colorView: ColorView,
    paintRecord: PaletteManager?,
    sourceData: ColorSourceData?,
    backgroundColor: Color,
    paintCallback: ReplayListener?,
    renderCallback: ColorViewHolder,
    replay: Boolean
) {
    AndroidView(
        factory = { colorView },
        modifier = modifier,
        update = { view ->
            if (paintRecord != null && paintCallback != null) {
                ColorViewBinder(view, renderCallback, sourceData, replay, paintRecord, paintCallback, backgroundColor, ShadowType.MOSAIC_BLUE)
            }
        }
    )
}
