/*
 * Launch state for the initial load, carrying whether it is a retry; equality and hashing depend
 * only on that flag.
 */
package app.splash.state;

import app.launch.AppLaunchState;

public final class LoadInitState extends AppLaunchState {
    public final boolean retry;

    public LoadInitState(boolean retry) {
        this.retry = retry;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadInitState)) return false;

        LoadInitState loadInitState = (LoadInitState) other;
        // Two instances with the same retry flag are equal, so LoadInit(true) equals any other
        // LoadInit(true).
        return retry == loadInitState.retry;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(retry);
    }

    @Override
    public String toString() {
        return new StringBuilder("LoadInit(retry=").append(retry).append(")").toString();
    }
}
