/*
 * Failure callback that takes a ReasonException; it also carries two shared IndexedButtonRecompose
 * constants, built with 20 and 21.
 */
package common.contract;

import app.failure.ReasonException;

import task.dispatch.IndexedButtonRecompose;

public interface RequestListener {
    IndexedButtonRecompose REQUEST_CODE_FIRST =
            new IndexedButtonRecompose(20);

    IndexedButtonRecompose REQUEST_CODE_SECOND =
            new IndexedButtonRecompose(21);

    void onFailure(ReasonException error);
}
