/*
 * Cache facade that registers itself as a listener on its DetailScreen during construction. Each
 * query reads the atomic current reference afresh.
 */
package cache;

import ListenerFactory.CompleteListener;

import screen.DetailScreen;

import java.util.concurrent.atomic.AtomicReference;

/* Forwards every query to the delegate once one has been set; until then it reports nothing. */
public final class DelegatingCache {
    public static final ImageBoxLambda EMPTY = new ImageBoxLambda();
    /**
     * Starts empty; because every query does a fresh get, whichever delegate is stored at that
     * moment is the one used.
     */
    public final AtomicReference<DelegatingCache> current = new AtomicReference<>(null);
    public final DetailScreen source;

    public DelegatingCache(DetailScreen detailScreen) {
        this.source = detailScreen;
        // The listener receives this before the constructor returns, so it may see the cache while
        // current is still null.
        detailScreen.addListener(new CompleteListener(this, 16));
    }

    public final boolean contains(String key) {
        DelegatingCache delegate = this.current.get();
        return delegate != null && delegate.contains(key);
    }

    public final boolean isReady() {
        DelegatingCache delegate = this.current.get();
        return delegate != null && delegate.isReady();
    }

    public final ImageBoxLambda getEntry(String key) {
        DelegatingCache delegate = this.current.get();
        // Without a delegate, the shared EMPTY entry is returned instead of null, so callers need
        // no null check.
        return delegate == null ? EMPTY : delegate.getEntry(key);
    }
}
