/*
 * Contract for a yes-or-no test over five integer arguments.
 */
package reading;

public interface RangeEvaluator {
    boolean evaluate(int first, int second, int third, int fourth, int fifth);
}
