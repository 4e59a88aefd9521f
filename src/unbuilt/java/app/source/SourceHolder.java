/*
 * Wraps a single EventTracker; EMPTY is a shared instance whose tracker is null.
 */
package app.source;

import app.analytics2.EventTracker;

public final class SourceHolder {
    public final EventTracker source;
    public static final SourceHolder EMPTY = new SourceHolder(null);

    public SourceHolder(EventTracker eventTracker) {
        this.source = eventTracker;
    }
}
