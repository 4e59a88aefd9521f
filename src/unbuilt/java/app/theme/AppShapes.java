package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

import screen.ScreenUtils;
import ui.dimens.DimensionRes;

/**
 * Application shape definitions for UI components.
 */
public abstract class AppShapes {

    /**
     * Application shapes configuration.
     */
    public static final Shapes shapes = new Shapes(
            RoundedCornerShapeKt.i1iL1ILlll1lL(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_4) / ScreenUtils.density),
            RoundedCornerShapeKt.i1iL1ILlll1lL(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_8) / ScreenUtils.density),
            RoundedCornerShapeKt.i1iL1ILlll1lL(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_16) / ScreenUtils.density),
            RoundedCornerShapeKt.i1iL1ILlll1lL(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_24) / ScreenUtils.density),
            RoundedCornerShapeKt.i1iL1ILlll1lL(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_32) / ScreenUtils.density)
    );
}
