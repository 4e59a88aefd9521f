/*
 * Holds a shared Lazy whose value InitProvider creates on first access.
 */
package app.color.loader;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.settings.InitProvider;

public abstract class ConstantsHolder {
    public static final Lazy defaultHolder = LazyKt.lazy(new InitProvider(9));
}
