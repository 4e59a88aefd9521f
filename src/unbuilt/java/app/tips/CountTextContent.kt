/*
 * Draws a count string centered on an orange circle, as white text in the app's DIN font family,
 * with the circle size and the text size both read from dimension resources. It implements
 * ComposeRowContent, so callers pass an AnimatedContentScope along with the count, and the text
 * carries semantics from a remembered UiStateLambda.
 */
package app.tips

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.cache3.AppResources
import app.theme.ColorPaletteHolder

object CountTextContent : ComposeRowContent {
    // Composable：绘制计数文本核心内容（含圆形背景）
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedContentScope, count: String) {
        // 1. 计数文本样式（适配尺寸）
        val countTextStyle = TextStyle(
            fontSize = (dimensionResource(AppResources.DimenIds.color_tips_num_text_size).value.sp),
            fontWeight = (FontWeight.il1I1IlL11),
            fontFamily = (ColorPaletteHolder.AppTypography.dinFontFamily),
            color = (ColorPaletteHolder.AppColors.colorWhite)
        )
        // Remembered so recompositions reuse one semantics object instead of building a new
        // UiStateLambda each time.
        val customSemantics = remember { UiStateLambda(18) }

        // 2. 计数展示（橙色圆形背景）
        Box(
            modifier = (Modifier.size(dimensionResource(AppResources.DimenIds.color_tips_num_size)).background(
                color = (Color(0xFFFF7643)),
                shape = (CircleShape)
            ))
        ) {
            Text(
                text = (count),
                style = (countTextStyle),
                modifier = (Modifier.semantics(properties = customSemantics).align(Alignment.Center))
            )
        }
    }
}
