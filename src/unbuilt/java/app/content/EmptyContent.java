/*
 * Shared outgoing content with no body, reporting a known length of zero bytes.
 */
package app.content;

import outgoing.OutgoingContent;

public final class EmptyContent extends OutgoingContent {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Long getContentLength() {
        return 0L;
    }

    public final String toString() {
        return "EmptyContent";
    }
}
