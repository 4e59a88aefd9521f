/*
 * Computes where a stepped walk from value towards a bound ends: the value closest to the bound,
 * not past it, that is congruent to value modulo the step. Remainders are normalized to be
 * non-negative so that negative inputs work. A zero step throws. If value has already reached or
 * passed the bound, the bound is returned unchanged.
 */
package math.step;

import holder.IntHolder;

public abstract class StepAlignment {

    public static final IntHolder ZERO = new IntHolder(0);

    /**
     * Returns the last value reached when stepping from value towards alignmentPoint by step.
     */
    public static final int alignToStep(int value, int alignmentPoint, int step) {
        if (step > 0) {
            if (value < alignmentPoint) {
                // Example: value 0, bound 10, step 3 gives start 1, stepOffset 0 and offset 1, so
                // the result is 9.
                int start = alignmentPoint % step;
                if (start < 0) {
                    start += step;
                }
                int stepOffset = value % step;
                int offset = (start - (stepOffset < 0 ? stepOffset + step : stepOffset)) % step;
                alignmentPoint -= offset < 0 ? offset + step : offset;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // For a negative step the bound is raised instead. For example, value 10, bound 0,
            // step -3 gives offset 1, so the result is 1.
            if (value > alignmentPoint) {
                int negatedStep = -step;
                int start = value % negatedStep;
                if (start < 0) {
                    start += negatedStep;
                }
                int stepOffset = alignmentPoint % negatedStep;
                int offset = (start - (stepOffset < 0 ? stepOffset + negatedStep : stepOffset)) % negatedStep;
                alignmentPoint += offset < 0 ? offset + negatedStep : offset;
            }
        }
        return alignmentPoint;
    }
}
