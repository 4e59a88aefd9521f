/*
 * Stores the arguments of one composable call so they can be replayed with a new Composer,
 * choosing by caseSelector between the watermark panel and the share-and-save content. Both
 * branches pass the same five captured values, the Composer, the derived changed flags and a
 * trailing 0; only the target differs.
 */
package app.colordetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.capture.CaptureController;

import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorDetailContent implements Function2 {
    public final ColorDetail colorDetail;
    public final State state;
    public final Function0 onClick;
    public final CaptureController loader;
    public final Modifier modifier;
    /**
     * Raw changed bitmask captured from the call; invoke ORs in bit 0 before passing it on.
     */
    public final int changedFlags;
    /**
     * 0 routes to drawWatermarkPanel; any other value, not only 1, falls through to
     * ShareSaveContent.
     */
    public final int caseSelector;
    public ColorDetailContent(ColorDetail colorDetail, State state, Function0 onClick, CaptureController loader, Modifier modifier, int changedFlags, int caseSelector) {
        super();
        this.colorDetail = colorDetail;
        this.state = state;
        this.onClick = onClick;
        this.loader = loader;
        this.modifier = modifier;
        this.changedFlags =changedFlags;
        this.caseSelector =caseSelector;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (caseSelector)
        {
            case 0:
                composer = (Composer) composerArg;
                // changedArg is ignored and the flags come from the stored value with bit 0 set,
                // so a stored 4 becomes 5 before updateChangedFlags.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                CaptureController loader = this.loader;
                Modifier modifier = this.modifier;
                WatermarkPanelKt.drawWatermarkPanel(this.colorDetail, this.state, this.onClick, loader, modifier, composer, changed, 0);

                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                CaptureController sectionLoader = this.loader;
                Modifier sectionModifier = this.modifier;
                ShareSaveSection.INSTANCE.ShareSaveContent(this.colorDetail, this.state, this.onClick, sectionLoader, sectionModifier, composer, changed, 0);
                return Unit.INSTANCE;
        }
    }
}
