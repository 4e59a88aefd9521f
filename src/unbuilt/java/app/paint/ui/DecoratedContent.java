/*
 * One restart-lambda class that serves three composables: a tiled background drawer, a count badge
 * and a debug card. Which one it serves depends on the constructor that builds it. Each
 * constructor writes its own variant number and stores its odd-typed argument (a Shader.TileMode,
 * a click callback or a composable lambda) in the shared argument field. invoke casts that field
 * back according to variant.
 */
package app.paint.ui;

import android.graphics.Shader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.debug2.DebugScreenKt;

import tiles.TiledBackgroundKt;

import app.tips.ToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DecoratedContent implements Function2 {
    // Selects which composable this restart lambda calls
    public final int variant;
    public final int number;
    public final Modifier modifier;
    /**
     * Its type follows variant: a TileMode for 0, a Function0 for 1, and a ComposableLambdaImpl
     * for 2.
     */
    public final Object argument;
    public final int flags;

    /**
     * Variant 0: n becomes drawTiled's second argument and n2 its changed mask.
     */
    public DecoratedContent(final Modifier modifier, final int n, final Shader.TileMode tileMode, final int n2) {
        this.variant = 0;
        this.modifier = modifier;
        this.number = n;
        this.argument = tileMode;
        this.flags = n2;
    }

    /**
     * Variant 1: n is CountBadge's first argument and function0 is its callback.
     */
    public DecoratedContent(final int n, final Modifier modifier, final Function0 function0, final int n2) {
        this.variant = 1;
        this.number = n;
        this.modifier = modifier;
        this.argument = function0;
        this.flags = n2;
    }

    public DecoratedContent(final Modifier modifier, final ComposableLambdaImpl composableLambdaImpl, final int n, final int n2) {
        this.variant = 2;
        this.modifier = modifier;
        this.argument = composableLambdaImpl;
        this.number = n;
        this.flags = n2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (variant) {
            case 0: {
                TiledBackgroundKt.drawTiled(this.modifier, this.number, (Shader.TileMode)this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                ToolbarKt.CountBadge(this.number, this.modifier, (Function0)this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            // Every value other than 0 or 1 lands here, but only the third constructor sets
            // anything else, namely 2, so argument is always a ComposableLambdaImpl at this point.
            default: {
                // Here number holds the changed flags and flags the defaults mask
                DebugScreenKt.DebugCard(this.modifier, (ComposableLambdaImpl)this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 0x1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
