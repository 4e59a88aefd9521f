/*
 * UI event carrying a single anim flag; two instances are equal exactly when their flags match,
 * and the hash depends only on that flag.
 */
package ui.events;


public final class ZoomBackAnimEvent extends UiEvent {
    
    public final boolean anim;
    
    public ZoomBackAnimEvent(boolean anim) {
        this.anim = anim;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ZoomBackAnimEvent)) return false;
        return this.anim == ((ZoomBackAnimEvent) other).anim;
    }
    
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.anim);
    }
    
    @Override
    public final String toString() {
        // Renders as ZoomBack(anim=true) or ZoomBack(anim=false).
        return new StringBuilder("ZoomBack(anim=").append(this.anim).append(")").toString();
    }
}
