/*
 * UI event without fields, reached through INSTANCE; any instance equals any other, and its
 * constant hash and text keep that consistent.
 */
package ui.events;


public final class RetryLoadDataEvent extends UiEvent {
    
    public static final RetryLoadDataEvent INSTANCE = new RetryLoadDataEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof RetryLoadDataEvent);
    }
    
    @Override
    public final int hashCode() {
        return 1042494456;
    }
    
    @Override
    public final String toString() {
        return "RetryLoadData";
    }
}
