package app.ad.dispatch

import android.view.View

import androidx.core.view.OneShotPreDrawListener
import androidx.viewpager2.widget.ViewPager2

import app.disposable.Closeable2

/**
 * Reports the pager's width to [callback] before the first draw and whenever a layout
 * changes it, until the watcher is closed.
 */
class PagerWidthWatcher(
    val pager: ViewPager2,
    val callback: AdWrapper
) : Closeable2, View.OnLayoutChangeListener {

    /**
     * Seeded with the width at construction, so a first layout at that same width reports nothing.
     */
    var lastWidth = pager.width

    init {
        pager.addOnLayoutChangeListener(this)
        // Fires once before the first draw even if the width is unchanged. lastWidth is not
        // updated here.
        OneShotPreDrawListener.add(pager) { callback.invoke(pager.width) }
    }

    /**
     * This removes only the layout listener.
     */
    override fun close() =
        pager.removeOnLayoutChangeListener(this)

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = v.width
        // Changes that leave the width alone, such as height-only ones, are ignored.
        if (lastWidth == width) return
        lastWidth = width
        callback.invoke(width)
    }
}
