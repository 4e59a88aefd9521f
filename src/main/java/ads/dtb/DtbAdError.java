/*
 * Final AdError subclass whose one constructor passes code, message and request unchanged to
 * AdError.
 */
package ads.dtb;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdRequest;

public final class DtbAdError extends AdError {
    public DtbAdError(AdError.ErrorCode errorCode, String message, DTBAdRequest request) {
        super(errorCode, message, request);
    }
}
