package ui.events;

import shareactions.EventTracker;

/**
 * Stateless singleton event. Instances are equal by type alone, which is why the hash is constant.
 */
public final class ShadowTypeChangeEvent extends EventTracker {
    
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
