/*
 * Deferred header lookup on the captured response. Kind 0 parses all its headers into a
 * CacheControl. Any other kind turns the Content-Type header into a MediaType.
 */
package app.net;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class ResponseHeaderSupplier implements Function0 {
    public final int kind;
    public final ButtonClickLambda response;

    public ResponseHeaderSupplier(ButtonClickLambda response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.headers);
            default:
                String str = this.response.headers.get("Content-Type");
                // Without a Content-Type header the result is null, and no parsing is attempted.
                return str != null ? MediaType.Companion.parse(str) : null;
        }
    }
}
