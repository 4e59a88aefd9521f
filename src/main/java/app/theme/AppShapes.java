package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

import screen.ScreenUtils;
import com.melnelia.mandalacolor.R;

/**
 * Application shape definitions for UI components.
 */
public abstract class AppShapes {

    /**
     * Application shapes configuration. The corner sizes are the dimensions in pixels.
     */
    public static final Shapes shapes = new Shapes(
            RoundedCornerShapeKt.RoundedCornerShape((float) ScreenUtils.getDimensionPixelSize(R.dimen.dp_4)),
            RoundedCornerShapeKt.RoundedCornerShape((float) ScreenUtils.getDimensionPixelSize(R.dimen.dp_8)),
            RoundedCornerShapeKt.RoundedCornerShape((float) ScreenUtils.getDimensionPixelSize(R.dimen.dp_16)),
            RoundedCornerShapeKt.RoundedCornerShape((float) ScreenUtils.getDimensionPixelSize(R.dimen.dp_24)),
            RoundedCornerShapeKt.RoundedCornerShape((float) ScreenUtils.getDimensionPixelSize(R.dimen.dp_32))
    );
}
