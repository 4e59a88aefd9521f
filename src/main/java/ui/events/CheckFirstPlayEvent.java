/*
 * Stateless UI event exposed as a single INSTANCE; any two instances compare equal, and its hash
 * and text never vary between instances.
 */
package ui.events;


public final class CheckFirstPlayEvent extends UiEvent {
    
    public static final CheckFirstPlayEvent INSTANCE = new CheckFirstPlayEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof CheckFirstPlayEvent);
    }
    
    @Override
    public final int hashCode() {
        return 1134018140;
    }
    
    @Override
    public final String toString() {
        return "CheckFirstPlay";
    }
}
