/*
 * Stateless launch state marking the splash as finished, used through its single INSTANCE.
 */
package app.splash.state;

import app.launch.AppLaunchState;

public final class SplashFinishedState extends AppLaunchState {
    public static final SplashFinishedState INSTANCE = new SplashFinishedState();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SplashFinishedState;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with type-only equality.
        return 159297857; // Fixed hashcode for singleton
    }

    @Override
    public String toString() {
        return "SplashFinished";
    }
}
