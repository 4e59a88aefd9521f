package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Callback for view events
 */
public interface AdViewCallback {
    /**
     * Ad Left application
     */
    void onAdLeftApplication();

    /**
     * For load error
     */
    void onLoadError();

    /**
     * On Page finished
     */
    void onPageFinished(String url, WebView webView);

    /**
     * On ad crash
     */
    void onCrash(WebView webView, StringBuilder mraidCommandExecutionQueue, String state);

    /**
     * Returns if the ad is twopart expanded
     */
    boolean isTwoPartExpand();

    /**
     * Returns Ad View context
     */
    Context getAdViewContext();
}
