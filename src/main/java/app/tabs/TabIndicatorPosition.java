/*
 * A closed set of two constants, BASELINE and LINE_BOTTOM, compared by identity.
 */
package app.tabs;

public enum TabIndicatorPosition {
    BASELINE,
    LINE_BOTTOM;
	
    TabIndicatorPosition() {
    }
}
