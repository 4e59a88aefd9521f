/*
 * Couples a FloatingActionButton with a ViewStateKey. Equality and hashing depend only on the key,
 * so two pairs holding different buttons but equal keys compare equal and collide in hash-based
 * collections. The key must be non-null: hashCode would throw, and so would equals on a pair whose
 * key is null.
 */
package fab.animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fab.state.ViewStateKey;

public final class FabPair {

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    public final FloatingActionButton fab;
    /**
     * The key alone decides identity; the fab field is ignored by equals and hashCode.
     */
    public final ViewStateKey key;

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------

    public FabPair(FloatingActionButton fab, ViewStateKey viewStateKey) {
        this.fab = fab;
        this.key = viewStateKey;
    }

    // ------------------------------------------------------------------------
    // Equality
    // ------------------------------------------------------------------------

    /**
     * Two FabPairs are considered equal if their ViewStateKeys are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // The other pair's key is called with this key as argument, so a null key on the other
        // pair throws instead of returning false.
        return obj instanceof FabPair
                && ((FabPair) obj).key.equals(key);
    }

    // ------------------------------------------------------------------------
    // Hash code
    // ------------------------------------------------------------------------

    @Override
    public int hashCode() {
        // Matches equals: equal keys give equal hashes regardless of which button each pair holds.
        return key.hashCode();
    }
}
