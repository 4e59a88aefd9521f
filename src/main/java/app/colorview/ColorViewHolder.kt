package app.colorview

/**
 * Listener a ColorView reports to (selection, hint tap, render start/release, frame tick, render
 * error, a filled region, a picked colour). kind tells the subclasses' call sites apart. Every
 * callback is a no-op here.
 */
open class ColorViewHolder(val kind: Int) {
    /** The canvas is zoomed or moved away from its fitted picture (true) or back at it (false). */
    open fun onSelectionChanged(selected: Boolean) {}

    open fun onHintTap() {}

    open fun onStart() {}

    open fun onRelease() {}

    open fun onTick() {}

    open fun onError() {}

    open fun onRegionFilled(color: Int, x: Int, y: Int) {}

    open fun onColorPicked(color: Int) {}
}
