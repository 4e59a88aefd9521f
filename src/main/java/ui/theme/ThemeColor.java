/*
 * Lists two theme colour constants, BLUE and BLACK, in that order.
 */
package ui.theme;

public enum ThemeColor {
    BLUE, BLACK
}
