/*
 * A single-method contract: resolve takes a callback and returns an untyped result.
 */
package app.ui.dimension;

public interface Resolver {
    Object resolve(async.ResultCallback callback);
}
