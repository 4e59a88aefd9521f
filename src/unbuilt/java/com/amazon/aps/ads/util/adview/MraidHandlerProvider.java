package com.amazon.aps.ads.util.adview;

import com.amazon.device.ads.DTBAdMRAIDController;

/**
 * Interface for passing mraid handler
 *
 */
public interface MraidHandlerProvider {

    /**
     * Get the mraid handler
     * @return DTBAdMRAIDController
     */
    DTBAdMRAIDController getApsMraidHandler();
}
