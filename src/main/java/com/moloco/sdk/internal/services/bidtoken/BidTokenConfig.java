/*
 * Wraps one dbtEnabled flag as an immutable value whose equality, hash and text form depend only
 * on that flag.
 */
package com.moloco.sdk.internal.services.bidtoken;

final public class BidTokenConfig {
    public final boolean dbtEnabled;

    public BidTokenConfig(final boolean dbtEnabled) {
        this.dbtEnabled = dbtEnabled;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BidTokenConfig dbtConfig)) {
            return false;
        }

        return dbtEnabled == dbtConfig.dbtEnabled;
    }

    @Override
    public int hashCode() {
        // Enabled hashes to 1 and disabled to 0, so the two possible values get distinct hashes
        // that agree with equals.
        return dbtEnabled ? 1 : 0;
    }

    public String toString() {
        return "BidTokenConfig(dbtEnabled=" + this.dbtEnabled + ')';
    }
}
