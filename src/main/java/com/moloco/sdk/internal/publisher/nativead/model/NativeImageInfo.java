/*
 * Holds an image's width, height and URL as immutable public fields, set once in the constructor
 * with no checks.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

public final class NativeImageInfo {
    public final int width;
    public final int height;

    public final String url;

    public NativeImageInfo(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }
}
