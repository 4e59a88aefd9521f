/*
 * Stateless launch state asking for a remote config retry, shared as one INSTANCE.
 */
package app.splash.state;

import app.launch.AppLaunchState;

public final class RetryRemoteConfigState extends AppLaunchState {
    public static final RetryRemoteConfigState INSTANCE = new RetryRemoteConfigState();

    @Override
    public boolean equals(Object other) {
        // Any RetryRemoteConfigState equals any other since the class has no fields, which matches
        // the constant hash code.
        return this == other || other instanceof RetryRemoteConfigState;
    }

    @Override
    public int hashCode() {
        return 1768667048; // Fixed hashcode for singleton
    }

    @Override
    public String toString() {
        return "RetryRemoteConfig";
    }
}
