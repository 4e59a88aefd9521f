/*
 * Data-free UI event shared as INSTANCE; equals accepts any object of this class, so hashCode has
 * to be, and is, a constant.
 */
package ui.events;


public final class GuideDismissEvent extends UiEvent {
    
    public static final GuideDismissEvent INSTANCE = new GuideDismissEvent();
    
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof GuideDismissEvent);
    }
    
    @Override
    public final int hashCode() {
        return 1076591726;
    }
    
    @Override
    public final String toString() {
        return "GuideDismiss";
    }
}
