package app.debug2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import app.ui2.AnimatedContent

/**
 * Button label drawn at size 12 with a TextAlign(3) argument. 65022 is 65534 with bit 512 cleared,
 * which goes with TextAlign(3) being passed in place of null.
 */
object OpenPlusOneLabel : AnimatedContent<RowScope, Composer, Int, Any> {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int): Any {
        // Draws nothing when flags & 17 equals 16 and composer.i1iL1ILlll1lL() is true; flags 17
        // always draws.
        if ((flags and 17) == 16 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11()
        } else {
            val style = TextStyle(ColorKt.IlLL11iiiIlLL(4294967295L), TextUnitKt.IIILLlIi1IilI(12), FontWeight.Il1iIlL1L, null, 0L, 0, 0L, 16777208)
            TextKt.i1iL1ILlll1lL("开+1", null, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65022)
        }
        return Unit
    }
}
