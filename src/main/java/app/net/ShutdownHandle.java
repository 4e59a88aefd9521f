/*
 * Contract for a component that can be stopped and asked whether it is still running.
 */
package app.net;

public interface ShutdownHandle {
    void shutdown();

    boolean isRunning();
}
