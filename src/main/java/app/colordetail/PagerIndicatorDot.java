/*
 * Draws one circular dot as a Spacer, sized from a dimension resource and filled with a fixed
 * color. The shared instance serves as the body of a composable lambda.
 */
package app.colordetail;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import app.cache3.AppResources;
import app.pager.JavaModifiers;

import kotlin.Unit;

public final class PagerIndicatorDot implements kotlin.jvm.functions.Function3 {
    /**
     * Holds no state, so a single instance is shared.
     */
    public static final PagerIndicatorDot INSTANCE = new PagerIndicatorDot();

    @Override
    public Object invoke(Object page, Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // Skips only when (changed & 17) is 16 and the composer allows skipping, so 16 skips while
        // 17 or 0 redraws. The page argument is never read.
        if((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            SpacerKt.Spacer(JavaModifiers.background(JavaModifiers.size
                            (Modifier.Companion, PrimitiveResources_androidKt.dimensionResource
                                    (AppResources.share_or_save_pager_indicator_size, composer, 0)),
                    ColorKt.Color(4290819244L), RoundedCornerShapeKt.getCircleShape()), composer, 0);
        }

        return Unit.INSTANCE;
    }
}
