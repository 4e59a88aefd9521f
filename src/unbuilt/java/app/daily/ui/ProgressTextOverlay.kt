package app.daily.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.model.DailyData
import content.AnimatedContent
import app.cache3.DimenIds
import app.theme.AppColors
import app.theme.AppTypography
import util.StreamUtils
import java.util.Locale

/**
 * Draws the daily picture's progress as a white percentage at the aligned position in the box. The
 * progress value is read from dailyData each time the body runs.
 */
class ProgressTextOverlay(
    val dailyData: DailyData
) : AnimatedContent {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, the result of the composer call on boxScope
        // sets 4 or 2. Skipping needs dirty masked by 0x13 to equal 18: bits 2 and 16 set, bit 1
        // clear.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.IlLL1ILilL(boxScope)) 4 else 2)
        }
        // Nothing to redraw when the scope is unchanged and the composer may skip
        if ((dirty and 0x13) == 18 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11()
        } else {
            // A progress of 42 gives "42%". The default locale decides how the digits are written.
            val text = String.format(Locale.getDefault(), "%d%%", dailyData.colorAttribute.progress)
            val baseModifier = Modifier.Companion.iIlIi1LIli
            // Remembered semantics tag setter for the progress text
            composer.IILiiIiLIi1i(-1833581251)
            // The tag setter is created only while the slot read returns
            // Composer.Companion.i1lLLiILI, then stored and reused. This keeps the same instance
            // across recompositions.
            var remembered = composer.iILlIl1IilI1i()
            if (remembered === Composer.Companion.i1lLLiILI) {
                // Case 10 tags this text "picture_progress_underway".
                remembered = SemanticsTagSetter(10)
                composer.II1LlI1i(remembered)
            }
            val tagSetter = remembered as Function1<*, *>
            composer.Ill1L1lILi1()
            TextKt.i1iL1ILlll1lL(
                text,
                boxScope.i1lLLiILI(
                    PaddingKt.iLIIL1IiL1i(
                        SemanticsModifierKt.i1iL1ILlll1lL(baseModifier, false, tagSetter),
                        PrimitiveResources_androidKt.i1lLLiILI(DimenIds.paint_item_progress_start, composer),
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    ),
                    Alignment.Companion.iilLiILi
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    AppColors.colorWhite,
                    StreamUtils.toSp(
                        PrimitiveResources_androidKt.i1lLLiILI(DimenIds.paint_item_progress_text_size, composer)
                    ),
                    FontWeight.Il1LL1lLLIl,
                    AppTypography.rubikFontFamily,
                    0L,
                    0,
                    0L,
                    16777176
                ),
                composer,
                0,
                0,
                65532
            )
        }
    }
}
