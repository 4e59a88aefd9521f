/*
 * A DisposableEffectResult whose dispose does nothing, for effects that need no cleanup when they
 * leave composition.
 */
package app.paint.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposableEffectResult implements DisposableEffectResult {
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
    }
}
