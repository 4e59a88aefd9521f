/*
 * Field-free UI event reached through INSTANCE; every instance equals every other, so it returns
 * one constant hash and a fixed label.
 */
package ui.events;


public final class AddPopupTipsEvent extends UiEvent {
    
    public static final AddPopupTipsEvent INSTANCE = new AddPopupTipsEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof AddPopupTipsEvent);
    }
    
    @Override
    public final int hashCode() {
        return 246173411;
    }
    
    @Override
    public final String toString() {
        return "AddPopupTips";
    }
}
