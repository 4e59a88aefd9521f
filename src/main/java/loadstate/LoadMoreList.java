/*
 * Stateless singleton for a load-more list request, reached through INSTANCE. Every instance is
 * equal, so the hash is a fixed constant and toString is the class name.
 */
package loadstate;

public final class LoadMoreList extends app.launch.AppLaunchState {
    public static final LoadMoreList INSTANCE = new LoadMoreList();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1910042345;
    }

    @Override
    public final String toString() {
        return "LoadMoreList";
    }
}
