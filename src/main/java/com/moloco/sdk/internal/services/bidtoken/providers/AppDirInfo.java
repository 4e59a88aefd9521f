/*
 * Wraps one long appDirSize as an immutable value that is compared, hashed and printed by that
 * number alone.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

final public class AppDirInfo {
    public final long appDirSize;

    public AppDirInfo(final long appDirSize) {
        this.appDirSize = appDirSize;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AppDirInfo dbtInitResponse)) {
            return false;
        }

        return appDirSize == dbtInitResponse.appDirSize;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so sizes beyond the int range still spread
        // across hashes.
        return Long.hashCode(appDirSize);
    }

    public String toString() {
        return "AppDirInfo(appDirSize=" + this.appDirSize + ')';
    }
}
