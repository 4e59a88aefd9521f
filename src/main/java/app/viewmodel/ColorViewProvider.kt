package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.color.model.PaletteManager
import app.colorview.ColorViewHolder
import app.settings2.SettingsStore
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData

/**
 * Holds the ColorView of a screen and hosts it in Compose.
 */
object ColorViewProvider {

    /** The screen's ColorView, created once per composition and kept across recompositions. */
    @Composable
    fun currentColorView(): ColorView {
        val context = LocalContext.current
        return remember(context) { ColorView(context) }
    }

    /**
     * Hosts colorView for painting: once the palette (mode) is loaded it is bound as paint data,
     * with colorTaskController as the listener, accentColor behind the picture and the shadow
     * style from the settings.
     */
    @Composable
    fun ColorCanvas(
        modifier: Modifier,
        colorView: ColorView,
        mode: PaletteManager?,
        bitmapMode: ColorSourceData?,
        accentColor: Color,
        colorTaskController: ColorViewHolder,
    ) {
        AndroidView(
            factory = { colorView },
            modifier = modifier,
            update = { view ->
                if (mode != null) {
                    view.setListener(colorTaskController)
                    view.setCategoryId(bitmapMode?.category)
                    view.setPaintData(mode, true)
                    view.setRenderBackgroundColor(accentColor.toArgb())
                    view.setShadowType(SettingsStore.getShadowType())
                }
            }
        )
    }
}
