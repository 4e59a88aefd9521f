/*
 * Stateless UI event shared as INSTANCE; any two instances compare equal, so it returns a constant
 * hash and a fixed name.
 */
package ui.events;


public final class TryUseTipsEvent extends UiEvent {
    
    public static final TryUseTipsEvent INSTANCE = new TryUseTipsEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof TryUseTipsEvent);
    }
    
    @Override
    public final int hashCode() {
        return -438726748;
    }
    
    @Override
    public final String toString() {
        return "TryUseTips";
    }
}
