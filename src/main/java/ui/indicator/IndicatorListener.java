/*
 * Indicator callbacks; both default to doing nothing, so implementers override only what they
 * need.
 */
package ui.indicator;

public interface IndicatorListener {
    default void onPositionChanged(float position) {
    }

    default void onOffsetChanged(Float offset) {
    }

}
