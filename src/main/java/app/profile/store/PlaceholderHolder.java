/*
 * Declares a final class with no members beyond its implicit constructor.
 */
package app.profile.store;

public final class PlaceholderHolder {
}
