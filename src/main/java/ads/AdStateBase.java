/*
 * Abstract base holding a volatile loaded flag, so writes are visible across threads.
 */
package ads;

public abstract class AdStateBase {
    public volatile boolean loaded;
}
