package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * A dimension read as Dp turned into a font size with the current density and font scale.
 */
@Composable
fun Dp.toSp(): TextUnit = with(LocalDensity.current) { this@toSp.toSp() }

/** Function form of [toSp]. */
@Composable
fun dpToSp(dp: Dp): TextUnit = dp.toSp()
