/*
 * Holds one PaletteManager, created when the class loads and shared through a static field.
 */
package app.colorgame;

import app.color.model.PaletteManager;

public abstract class PaintSingletons {

    public static final PaletteManager defaultListener = new PaletteManager();
}
