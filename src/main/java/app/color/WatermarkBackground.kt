/*
 * Builds a composable lambda for an AnimatedVisibility scope that paints the given color detail
 * over all the space it is given.
 */
package app.color

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melnelia.mandalacolor.model.ColorDetail

import app.paint.ui.drawColorPaint

internal fun WatermarkBackground(detail: ColorDetail): @Composable AnimatedVisibilityScope.() -> Unit = {
    drawColorPaint(detail, Modifier.fillMaxSize())
}
