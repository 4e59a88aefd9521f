/*
 * Holds the arguments of one PaintImageRenderer.drawColorPaint call so Compose can run that call
 * again as a restart lambda taking a Composer and an Int. The constructor captures the colour
 * detail, modifier, source data, enabled flag, rectangle, content scale, and the changed and
 * defaults masks. invoke replays these unchanged against whatever Composer it is given.
 */
package app.paint.ui;

import android.graphics.Rect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorDetailImageContent implements Function2 {
    public final int variant;
    public final ColorDetail colorDetail;
    public final Modifier modifier;
    public final ColorSourceData colorSourceData;
    public final boolean enabled;
    public final Rect rect;
    public final ContentScale contentScale;
    public final int changed;
    public final int defaults;

    public ColorDetailImageContent(final ColorDetail colorDetail, final Modifier modifier, final ColorSourceData colorSourceData, final boolean b, final Rect rect, final ContentScale contentScale, final int n, final int n2, final int n3) {
        // variant comes from the last constructor argument, n3, and only selects the switch branch
        // in invoke.
        this.variant = n3;
        this.colorDetail = colorDetail;
        this.modifier = modifier;
        this.colorSourceData = colorSourceData;
        this.enabled = b;
        this.rect = rect;
        this.contentScale = contentScale;
        this.changed = n;
        this.defaults = n2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both variants restart the same composable
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Bit 0x1 is ORed into the stored changed mask before updateChangedFlags, which
                // Compose reads as a forced recomposition. defaults passes through untouched, so
                // parameters left at their defaults stay at their defaults. The incoming Int is
                // unboxed but never used.
                PaintImageRenderer.drawColorPaint(this.colorDetail, this.modifier, this.colorSourceData, this.enabled, this.rect, this.contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                PaintImageRenderer.drawColorPaint(this.colorDetail, this.modifier, this.colorSourceData, this.enabled, this.rect, this.contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
