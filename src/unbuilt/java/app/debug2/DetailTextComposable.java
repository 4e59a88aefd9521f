/*
 * Composable body that draws a single Text with the literal string detail. It uses a fixed color,
 * a 16 sp font size, and a fixed weight and alignment, all passed through a TextStyle built for
 * each call. When nothing has changed it can skip itself. Apart from the string it shows, it is
 * identical to ActionLabelComposable.
 */
package app.debug2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Detail Text composable. */
public final class DetailTextComposable implements Function2 {
    public static final DetailTextComposable INSTANCE = new DetailTextComposable();

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        int f = ((Number) flags).intValue();
        // When flags & 3 is 2 and the composer reports that it is skipping, skipToGroupEnd keeps
        // the earlier output. Any other flags value, or a composer that is not skipping, draws the
        // text again. For example, flags 2 while skipping leaves the text as it is, and flags 1
        // draws it.
        if ((f & 3) != 2 || !c.getSkipping()) {
            TextKt.i1iL1ILlll1lL(
                    "detail",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    new TextAlign(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    new TextStyle(
                            ColorKt.Color(4284900966L),
                            TextUnitKt.getSp(16),
                            FontWeight.Il1iIlL1L,
                            null,
                            0L,
                            0,
                            0L,
                            16777208),
                    c,
                    6,
                    0,
                    65022);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
