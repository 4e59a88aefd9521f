/*
 * Field-free UI event used as a single shared INSTANCE; equality depends only on class, and
 * hashCode returns a fixed constant to match.
 */
package ui.events;


public final class ShadowTypeChangeEvent extends UiEvent {
    
    public static final ShadowTypeChangeEvent INSTANCE = new ShadowTypeChangeEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof ShadowTypeChangeEvent);
    }
    
    @Override
    public final int hashCode() {
        return 2007525706;
    }
    
    @Override
    public final String toString() {
        return "ShadowTypeChange";
    }
}
