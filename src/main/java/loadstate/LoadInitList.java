/*
 * Stateless singleton for an initial list load, reached through INSTANCE. Any LoadInitList equals
 * any other, so its hash is a fixed constant and toString is just the class name.
 */
package loadstate;

public final class LoadInitList extends app.launch.AppLaunchState {
    public static final LoadInitList INSTANCE = new LoadInitList();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInitList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1897544924;
    }

    @Override
    public final String toString() {
        return "LoadInitList";
    }
}
