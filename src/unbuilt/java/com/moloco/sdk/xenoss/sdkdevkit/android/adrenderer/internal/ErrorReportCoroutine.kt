/*
 * Waits for the first unrecoverable error that passes the lambda's test, then reports it to the
 * show listener as a static banner error code.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorCode
import kotlinx.coroutines.flow.first

internal suspend fun StateFlowRef.errorReportCoroutine() {
    // first suspends the caller until an emitted value satisfies the predicate.
    val error = errorHolder.unrecoverableError
        .first(UnrecoverableErrorLambda())

    // A null error or a missing listener reports nothing.
    error?.let {
        adShowListener?.onAdError(
            errorDescription =
            when (it) {
                AdError.UNKNOWN -> AdErrorCode.STATIC_BANNER_AD_UNKNOWN_ERROR
                AdError.WEBVIEW_CONTENT_DEFAULT_BASE_URL_ERROR -> {
                    AdErrorCode.STATIC_BANNER_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
                }
                AdError.WEBVIEW_CONTENT_LOADING_ERROR -> AdErrorCode.STATIC_BANNER_AD_WEBVIEW_RECEIVED_ERROR
                AdError.WEBVIEW_RENDER_PROCESS_GONE_ERROR -> AdErrorCode.STATIC_BANNER_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
            },
        )
    }
}
