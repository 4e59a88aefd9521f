/*
 * Holds two shared statics: a lazily built pool from InitProvider(8), and a timestamp that starts
 * at -1.
 */
package app.compose.actions;

import app.settings.InitProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ComposeDefaults {
    public static final Lazy defaultPool;
    public static long lastTimestamp;

    static {
        defaultPool = LazyKt.lazy(new InitProvider(8));
        lastTimestamp = -1L;
    }
}
