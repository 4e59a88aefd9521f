/*
 * Lists the two VAST render events: display started and click-through.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

public enum VastEventType {
    DisplayStarted,
    ClickThrough
}
