/*
 * Holds one PaletteManager created at class load, shared by every reader of EMPTY_CONTEXT.
 */
package app.colordetail3;

import app.color.model.PaletteManager;

public abstract class PaletteManagerHolder {

    public static final PaletteManager EMPTY_CONTEXT = new PaletteManager();
}
