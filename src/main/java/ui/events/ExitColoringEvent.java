/*
 * UI event with no fields, used through INSTANCE; equality is decided by class alone, matched by a
 * constant hash and a fixed label.
 */
package ui.events;


public final class ExitColoringEvent extends UiEvent {
    
    public static final ExitColoringEvent INSTANCE = new ExitColoringEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof ExitColoringEvent);
    }
    
    @Override
    public final int hashCode() {
        return 1332324701;
    }
    
    @Override
    public final String toString() {
        return "ExitColoring";
    }
}
