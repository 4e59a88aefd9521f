/*
 * Three value kinds: array, boolean and integer.
 */
package privacy.consent;

public enum ValueType {
    ARRAY,
    BOOL,
    INT
}
