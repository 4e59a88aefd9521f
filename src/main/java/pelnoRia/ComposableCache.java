/*
 * Builds one ComposableLambdaImpl around ComposeEntry.INSTANCE during class initialization and
 * exposes it statically, so every caller shares that single instance.
 */
package pelnoRia;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableCache {
    public static final ComposableLambdaImpl content;

    static {
        ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(-1746820278, false, ComposeEntry.INSTANCE);
        content = composableLambdaImpl;
    }
}
