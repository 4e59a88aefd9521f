package app.util2;

/**
 * A unit of execution logic that produces a result.
 */
public interface Task2 {

    /**
     * Executes the task logic and returns the computed value.
     */
    Object execute();
}
