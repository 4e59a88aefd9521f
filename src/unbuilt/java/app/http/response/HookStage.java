/*
 * Staged pipeline with three phases, Before, State and After, passed to the superclass in that
 * order; isTerminal reports the flag fixed at construction.
 */
package app.http.response;

import phases.Phase;
import pipeline.StagedPipeline;

public final class HookStage extends StagedPipeline {
    public static final Phase BEFORE = new Phase("Before", 1);
    public static final Phase STATE = new Phase("State", 1);
    public static final Phase AFTER = new Phase("After", 1);
    public final boolean terminal;

    public HookStage(boolean terminal) {
        super(new Phase[]{BEFORE, STATE, AFTER});
        this.terminal = terminal;
    }

    @Override
    public final boolean isTerminal() {
        return this.terminal;
    }
}
