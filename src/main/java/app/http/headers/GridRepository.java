/*
 * Two distinct marker instances with no state; without an equals override they compare by identity
 * only.
 */
package app.http.headers;

public final class GridRepository {
    public static final GridRepository DEFAULT = new GridRepository();
    public static final GridRepository UNSET = new GridRepository();
}
