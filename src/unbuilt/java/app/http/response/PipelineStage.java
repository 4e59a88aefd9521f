/*
 * Staged pipeline whose five phases run in the order Receive, Parse, Transform, State, After, as
 * passed to the superclass; the terminal flag is fixed at construction and returned by isTerminal.
 */
package app.http.response;

import phases.Phase;
import pipeline.StagedPipeline;

public final class PipelineStage extends StagedPipeline {
    public static final Phase RECEIVE = new Phase("Receive", 1);
    public static final Phase PARSE = new Phase("Parse", 1);
    public static final Phase TRANSFORM = new Phase("Transform", 1);
    public static final Phase STATE = new Phase("State", 1);
    public static final Phase AFTER = new Phase("After", 1);
    public final boolean terminal;

    public PipelineStage(boolean terminal) {
        super(new Phase[]{RECEIVE, PARSE, TRANSFORM, STATE, AFTER});
        this.terminal = terminal;
    }

    @Override
    public final boolean isTerminal() {
        return this.terminal;
    }
}
