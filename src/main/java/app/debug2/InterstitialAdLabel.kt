/*
 * Supplies a row-scoped composable that draws the interstitial-ad label text centered at 16sp in
 * white, fitting the RowScope content slot of a material3 Button.
 */
package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

val InterstitialAdLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "显示插屏广告", textAlign = TextAlign.Center, style = TextStyle(
            color = Color(0xFFFFFFFF), fontSize = 16.sp, fontWeight = FontWeight.Normal
        )
    )
}
