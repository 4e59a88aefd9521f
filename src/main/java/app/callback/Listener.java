/*
 * Callback pair: one method receives text messages, the other signals completion.
 */
package app.callback;

public interface Listener {
    void notifyWithMessage(String str);

    void notifyDone();
}
