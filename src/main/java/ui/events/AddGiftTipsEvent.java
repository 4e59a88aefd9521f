/*
 * Stateless UI event used through one shared instance; equals accepts any instance of the class,
 * and a fixed hash keeps hashCode consistent with that.
 */
package ui.events;


public final class AddGiftTipsEvent extends UiEvent {
    
    public static final AddGiftTipsEvent INSTANCE = new AddGiftTipsEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof AddGiftTipsEvent);
    }
    
    @Override
    public final int hashCode() {
        return -2032323639;
    }
    
    @Override
    public final String toString() {
        return "AddGiftTips";
    }
}
