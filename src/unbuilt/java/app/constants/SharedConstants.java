/*
 * Holds one shared value built by LazyKt.lazy with DetailScreen.NONE and the
 * ImageBoxLambda.ScreenId initializer.
 */
package app.constants;

import app.coroutine.CoroutineResult.DetailScreen;
import app.coroutine.CoroutineResult.LazyKt;

public abstract class SharedConstants {

    public static final Object sharedValue = LazyKt.lazy(DetailScreen.NONE, ImageBoxLambda.ScreenId);
}
