/*
 * Holds a maximum battery level, a status code and a power-save flag as an immutable value, with
 * field-by-field equality, a hash that matches it and a readable toString.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

final public class BatteryInfoSignal {
    public final int maxBatteryLevel;
    public final int batteryStatus;
    public final boolean isPowerSaveMode;

    /**
     * No range checks are made, so any int level or status is stored as given.
     */
    public BatteryInfoSignal(
            final int maxBatteryLevel,
            final int batteryStatus,
            final boolean isPowerSaveMode
    ) {
        this.maxBatteryLevel = maxBatteryLevel;
        this.batteryStatus = batteryStatus;
        this.isPowerSaveMode = isPowerSaveMode;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // The instanceof test also rejects null, so equals(null) returns false before the cast is
        // reached.
        if (!(other instanceof BatteryInfoSignal)) {
            return false;
        }

        BatteryInfoSignal that = (BatteryInfoSignal) other;

        if (maxBatteryLevel != that.maxBatteryLevel) {
            return false;
        }

        if (batteryStatus != that.batteryStatus) {
            return false;
        }

        if (isPowerSaveMode != that.isPowerSaveMode) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself; level 100, status 2 and power save on give
        // (100*31+2)*31+1 = 96163.
        int result = Integer.hashCode(maxBatteryLevel);
        result = 31 * result + Integer.hashCode(batteryStatus);
        result = 31 * result + (isPowerSaveMode ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BatteryInfoSignal(");
        sb.append("maxBatteryLevel=" + this.maxBatteryLevel + ", ");
        sb.append("batteryStatus=" + this.batteryStatus + ", ");
        sb.append("isPowerSaveMode=" + this.isPowerSaveMode);
        sb.append(')');
        return sb.toString();
    }
}
