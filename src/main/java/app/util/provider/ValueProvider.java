/*
 * Single-method supplier contract whose get returns an untyped value.
 */
package app.util.provider;

public interface ValueProvider {

    Object get();

}
