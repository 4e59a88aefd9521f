package com.amazon.aps.ads.util.adview;

import android.webkit.WebViewClient;

/**
 * Base WebViewClient for ad views
 */
public abstract class AdWebViewClient extends WebViewClient {
    /**
     * Public and mutable; starts false until a caller sets it.
     */
    public boolean ready;
}
