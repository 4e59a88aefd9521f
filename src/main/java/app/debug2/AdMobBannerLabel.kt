package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** Label of the button that hides the banner again (pairs with BannerAdLabel). */
val AdMobBannerLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "隐藏Banner广告", textAlign = TextAlign.Center, style = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal
        )
    )
}
