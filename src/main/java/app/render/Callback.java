/*
 * Declares one no-argument completion notification, onDone.
 */
package app.render;

public interface Callback {
    void onDone();
}
