/*
 * Data-free UI event used through INSTANCE; equality is by class alone, matched by a constant hash
 * and a fixed label.
 */
package ui.events;


public final class ZoomBackEvent extends UiEvent {
    
    public static final ZoomBackEvent INSTANCE = new ZoomBackEvent();
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof ZoomBackEvent);
    }
    
    @Override
    public final int hashCode() {
        return 547306458;
    }
    
    @Override
    public final String toString() {
        return "ZoomBack";
    }
}
