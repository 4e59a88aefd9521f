package analytics.measurement;

import java.util.concurrent.Executor;

/**
 * Executor that runs a task in the calling thread.
 */
public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        // Runs on the calling thread, so execute returns only after the task ends and any
        // exception reaches the caller.
        command.run();
    }
}
