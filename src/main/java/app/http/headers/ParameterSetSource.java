/*
 * A MutableConfig subtype that also exposes one shared GridRepository marker as a constant.
 */
package app.http.headers;

import data.store.MutableConfig;

public interface ParameterSetSource
extends MutableConfig {
    public static final GridRepository UNSET = GridRepository.DEFAULT;
}
