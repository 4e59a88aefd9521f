package app.metrics;

/**
 * Implementations decide what range and meaning the returned score has.
 */
public interface Scorer {

    /**
     * Returns the score of the given object.
     */
    int getScore(Object obj);
}
