package app.compose.actions;

import app.settings.InitProvider;

import lazy.LazyFactory;
import lazy.LazyValue2;

/**
 * Holder of shared statics. It is abstract, so it cannot be instantiated directly.
 */
public abstract class ComposeDefaults {
    public static final LazyValue2 defaultPool;
    public static long lastTimestamp;

    static {
        defaultPool = LazyFactory.create(new InitProvider(8));
        lastTimestamp = -1L;
    }
}
