/*
 * A sub-interface of Resolver that declares no methods of its own.
 */
package app.ui.dimension;

public interface DimensionResolver extends Resolver {
}
