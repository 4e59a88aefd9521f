/*
 * An abstract class with no members, usable only as a base class.
 */
package holder;

public abstract class AbstractHolder {
}
