/*
 * Two constants, NEXT and PREVIOUS; SwitchMappings sizes its first case table from their count.
 */
package app.nav.switchmap;

public enum NavigationDirection {
    NEXT,
    PREVIOUS
}
