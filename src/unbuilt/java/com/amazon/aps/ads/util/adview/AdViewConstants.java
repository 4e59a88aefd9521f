/*
 * Holds two static constants created once at class load: an MraidBridge built from 24 and a Key
 * built from 25.
 */
package com.amazon.aps.ads.util.adview;

import app.ads.mraid.MraidBridge;
import keys.Key;

public abstract class AdViewConstants {
    public static final MraidBridge firstKey = new MraidBridge(24);
    public static final Key secondKey = new Key(25);
}
