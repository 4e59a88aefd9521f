/*
 * Stateless launch state marking the start of the splash, used through INSTANCE.
 */
package app.splash.state;

import app.launch.AppLaunchState;

public final class SplashStartState extends AppLaunchState {
    public static final SplashStartState INSTANCE = new SplashStartState();

    @Override
    public boolean equals(Object other) {
        // Equality is by type only, since the class holds no fields.
        return this == other || other instanceof SplashStartState;
    }

    @Override
    public int hashCode() {
        return 1006378483; // Fixed hashcode for singleton
    }

    @Override
    public String toString() {
        return "SplashStart";
    }
}
