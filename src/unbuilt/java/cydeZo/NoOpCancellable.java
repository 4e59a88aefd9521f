/*
 * Implements BottomButtonLambda with a cancel method that does nothing when called.
 */
package cydeZo;

import actions.BottomButtonLambda;

public final class NoOpCancellable implements BottomButtonLambda {
    @Override
    public final void cancel() {
        // Intentionally a no-op.
    }
}
