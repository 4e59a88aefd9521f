/*
 * Declares no members, so subclasses inherit only this type.
 */
package app.media;

public abstract class StubBase {
}
