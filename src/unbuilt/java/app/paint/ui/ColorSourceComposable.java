/*
 * Replays one ColorSourceView call. The constructor keeps every argument of that call, and invoke
 * repeats the call with the same values whenever Compose passes it a Composer and an int. Only the
 * changed flags are recomputed on each invoke; all other values pass through as stored. Both
 * switch branches make the identical call, so lambdaId does not change the outcome.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.color.model.PaletteManager;
import app.color.model.ShadowType;
import app.color.view.ColorViewHolder;
import app.replay.ReplayListener;

import com.melnelia.color.view.ColorView;
import com.melnelia.mandalacolor.analysis.ColorSourceData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorSourceComposable implements Function2 {
    /**
     * Set by the constructor and read only as the switch key in invoke; every value reaches the
     * same ColorSourceView call.
     */
    public final int lambdaId;
    public final Modifier modifier;
    public final ColorView colorView;
    public final PaletteManager paletteManager;
    public final ColorSourceData sourceData;
    public final long color;
    public final ShadowType shadowType;
    public final ColorViewHolder viewHolder;
    public final ReplayListener replayListener;
    public final boolean enabled;
    /**
     * Raw changed flags from the original call. invoke ORs in the low bit and runs the result
     * through updateChangedFlags instead of passing this value directly.
     */
    public final int changed;
    /**
     * Defaults bitmask, handed to ColorSourceView unchanged on every invoke so that parameters
     * defaulted in the first call stay defaulted.
     */
    public final int defaults;

    public ColorSourceComposable(
            Modifier modifier,
            ColorView colorView,
            PaletteManager paletteManager,
            ColorSourceData sourceData,
            long color,
            ShadowType shadowType,
            ColorViewHolder viewHolder,
            ReplayListener replayListener,
            boolean enabled,
            int changed,
            int defaults,
            int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.colorView = colorView;
        this.paletteManager = paletteManager;
        this.sourceData = sourceData;
        this.color = color;
        this.shadowType = shadowType;
        this.viewHolder = viewHolder;
        this.replayListener = replayListener;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // ORing 1 sets bit 0, the force bit. Compose then runs the restarted body even
                // when its inputs compare as unchanged.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                int defaults = this.defaults;
                ColorViewHolder.ColorSourceView(this.modifier, this.colorView, this.paletteManager, this.sourceData, this.color, this.shadowType, this.viewHolder, this.replayListener, enabled, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            // Identical to case 0, so any lambdaId other than 0 still produces the same
            // ColorSourceView call.
            default:
                ((Number) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled2 = this.enabled;
                int defaults2 = this.defaults;
                ColorViewHolder.ColorSourceView(this.modifier, this.colorView, this.paletteManager, this.sourceData, this.color, this.shadowType, this.viewHolder, this.replayListener, enabled2, composer, changedFlags2, defaults2);
                return Unit.INSTANCE;
        }
    }
}
