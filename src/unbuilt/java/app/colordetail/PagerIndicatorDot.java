package app.colordetail;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import app.cache3.DimenIds;

import kotlin.Unit;

/**
 * Shared singleton composable body that draws one indicator dot. The page argument is never read.
 */
public final class PagerIndicatorDot implements IlILllii1.IlLL11iiiIlLL_2 {
    public static final PagerIndicatorDot INSTANCE = new PagerIndicatorDot();

    @Override
    public Object invoke(Object page, Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When the flags equal 16 under mask 17 and the composer check passes, the body is
        // skipped. Otherwise the dot is drawn.
        if((changed & 17) == 16 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11();
        }
        else {
            // Square spacer sized from the share_or_save_pager_indicator_size dimen, filled with a
            // fixed colour constant and given a rounded shape.
            SpacerKt.i1lLLiILI(composer, BackgroundKt.i1iL1ILlll1lL(SizeKt.Ill1L1lILi1
                            (Modifier.Companion.iIlIi1LIli, PrimitiveResources_androidKt.i1lLLiILI
                                    (DimenIds.share_or_save_pager_indicator_size, composer)),
                    ColorKt.IlLL11iiiIlLL(4290819244L), RoundedCornerShapeKt.i1lLLiILI));
        }

        return Unit.i1lLLiILI;
    }
}
