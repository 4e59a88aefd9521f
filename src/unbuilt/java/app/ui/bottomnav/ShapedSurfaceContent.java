/*
 * Restart callback for BottomNavBar. It keeps every argument of one call: the corner radius,
 * modifier, color, elevation, shape and content. On recomposition it calls BottomNavBar again with
 * them and with the stored change mask plus the force bit.
 */
package app.ui.bottomnav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShapedSurfaceContent implements Function2 {
    public final float cornerRadius;
    public final Modifier modifier;
    /**
     * Color is kept as a raw long and handed over unchanged.
     */
    public final long color;
    public final float elevation;
    public final Shape shape;
    public final ComposableLambdaImpl content;
    public final int changedBits;

    public ShapedSurfaceContent(float f, Modifier modifier, long j, float f2, Shape shape, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.cornerRadius = f;
        this.modifier = modifier;
        this.color = j;
        this.elevation = f2;
        this.shape = shape;
        this.content = composableLambdaImpl;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; it is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With changedBits 0, the mask becomes 1 before updateChangedFlags adjusts it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        BottomNavBarKt.BottomNavBar(this.cornerRadius, this.modifier, this.color, this.elevation, this.shape, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
