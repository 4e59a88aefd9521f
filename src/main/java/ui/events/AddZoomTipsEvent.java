/*
 * UI event with no data, shared as INSTANCE; equality is by class alone, and hashCode returns a
 * constant so equal objects hash alike.
 */
package ui.events;


public final class AddZoomTipsEvent extends UiEvent {
    
    public static final AddZoomTipsEvent INSTANCE = new AddZoomTipsEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof AddZoomTipsEvent);
    }
    
    @Override
    public final int hashCode() {
        return -1997413140;
    }
    
    @Override
    public final String toString() {
        return "AddZoomTips";
    }
}
