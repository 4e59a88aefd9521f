/*
 * Stateless UI event exposed as one INSTANCE; all instances are equal, so the hash is a fixed
 * value and the label never changes.
 */
package ui.events;


public final class LoadDataEvent extends UiEvent {
    
    public static final LoadDataEvent INSTANCE = new LoadDataEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof LoadDataEvent);
    }
    
    @Override
    public final int hashCode() {
        return 1508705840;
    }
    
    @Override
    public final String toString() {
        return "LoadData";
    }
}
