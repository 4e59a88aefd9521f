/*
 * A resolver that ignores its callback and always yields Size.DEFAULT; every instance is equal to
 * every other and they hash like Size.DEFAULT.
 */
package app.ui.dimension;

public final class DefaultResolver implements Resolver {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof DefaultResolver) && Size.DEFAULT.equals(Size.DEFAULT));
    }

    @Override
    public final Object resolve(async.ResultCallback callback) {
        return Size.DEFAULT;
    }

    @Override
    public final int hashCode() {
        return Size.DEFAULT.hashCode();
    }
}
