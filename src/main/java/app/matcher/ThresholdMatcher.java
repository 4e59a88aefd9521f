/*
 * Contract for testing a rule string against a numeric threshold.
 */
package app.matcher;

public interface ThresholdMatcher {

    boolean matches(String rule, double threshold);
}
