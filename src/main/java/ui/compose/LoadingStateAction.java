/*
 * Zero-argument callback that marks a LoadingState as loading, by setting its status to
 * PageEvent.Loading, and then runs the wrapped block, returning Unit.
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingStateAction implements Function0 {
    public final int kind;
    public final LoadingState state;
    public final Function0 block;

    public LoadingStateAction(LoadingState loadingState, Function0 block, int kind) {
        this.kind = kind;
        this.state = loadingState;
        this.block = block;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches take the same steps, so every kind value gives the same result.
        switch (kind) {
            case 0:
                {
                    LoadingState loadingState = this.state;
                    PageEvent event = PageEvent.Loading;
                    // Status is set before the block runs, so the Loading value is already in
                    // place when the block starts.
                    loadingState.status.setValue(event);
                    this.block.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    LoadingState loadingState = this.state;
                    PageEvent event = PageEvent.Loading;
                    loadingState.status.setValue(event);
                    this.block.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
