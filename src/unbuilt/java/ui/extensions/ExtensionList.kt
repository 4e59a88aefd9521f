/*
 * Wraps a mutable list whose elements are cast to a different type by each method. That type
 * depends on the use: extension bind callbacks, range-sorted items, arc specs drawn into a Path,
 * or bottom-bar entries that choose a strategy. kind 1 comes from JSON, and kind 7 starts with a
 * null list and has its own toString. A list used by a method that doesn't match its contents
 * fails with ClassCastException at the cast.
 */
package ui.extensions

import ads.model.Div
import android.graphics.Matrix
import android.graphics.Path
import android.view.View
import com.android.billingclient.api.iLIIIIilI1ilI
import com.yandex.mobile.ads.impl.mu1
import divhost.Div2Host
import geometry.DivData
import intervals.ExtensionItem
import org.json.JSONArray
import providers.StrategyProvider
import resolving.ContentLambda

/**
 * Wrapper around a list of elements; [kind] tells which of the list's uses applies.
 */
class ExtensionList<T> : StrategyProvider {
    val kind: Int
    @JvmField
    var elements: ArrayList<T>? = null

    /**
     * Entries in json that are null or not objects are skipped, and a null array gives an empty
     * list.
     */
    constructor(json: JSONArray?) {
        kind = 1
        val modifiers = ArrayList<iLIIIIilI1ilI>()
        if (json != null) {
            for (i in 0 until json.length()) {
                val element = json.optJSONObject(i)
                if (element != null) {
                    modifiers.add(iLIIIIilI1ilI(element))
                }
            }
        }
        elements = modifiers as ArrayList<T>
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 7 starts null; the methods that dereference elements with !! throw until
        // something assigns a list.
        elements = if (kind == 7) null else ArrayList()
    }

    override fun isSingleActive(): Boolean {
        // This returns true only for a single element that reports active. It throws if elements
        // is null.
        return elements!!.size == 1 && (elements!![0] as frames.BottomBarLambda).isActive()
    }

    override fun createStrategy(): strategies.IndexedButtonRecompose {
        // The strategy depends only on whether the first element is active. An empty list throws
        // IndexOutOfBoundsException.
        if ((elements!![0] as frames.BottomBarLambda).isActive()) {
            return strategies.LayoutCompose(elements!!, 1)
        }
        return strategies.ListStrategy(elements!!)
    }

    override fun getElements(): List<T>? {
        return elements
    }

    constructor(elements: ArrayList<T>, kind: Int) {
        this.kind = kind
        this.elements = elements
    }

    /**
     * The call is skipped when the div has no extensions or this list is empty. Otherwise every
     * element whose matches(div) is true receives the callback, in list order.
     */
    fun notifyBeforeBind(divView: Div2Host, resolver: ContentLambda, view: View, div: Div) {
        if (!hasExtensions(div)) {
            return
        }
        for (instance in elements!!) {
            if ((instance as mu1).matches(div)) {
                instance.beforeBindView(divView, resolver, view, div)
            }
        }
    }

    fun mergeFrom(list: ExtensionList<T>) {
        // A source with a null list leaves this one unchanged. Each source element is inserted one
        // by one, so this list stays ordered if it already was.
        val son = list.elements ?: return
        if (elements == null) {
            elements = ArrayList(son.size)
        }
        for (instance in son) {
            insertSorted(instance as ExtensionItem?)
        }
    }

    /** Inserts the element so that the list stays ordered by range start. */
    fun insertSorted(element: ExtensionItem?) {
        if (elements == null) {
            elements = ArrayList()
        }
        val size = elements!!.size
        // The element goes before the first one with a strictly greater start, so equal starts
        // keep arrival order. For example, starts [0,5,5,9] with an inserted 5 place it at index
        // 3.
        for (i in 0 until size) {
            if ((elements!![i] as ExtensionItem).range!!.start > element!!.range!!.start) {
                elements!!.add(i, element as T)
                return
            }
        }
        elements!!.add(element as T)
    }

    fun hasExtensions(div: Div): Boolean {
        // A null extensions list counts as zero.
        val size = div.extensions?.size ?: 0
        return size > 0 && elements!!.isNotEmpty()
    }

    fun notifyUnbind(divView: Div2Host, resolver: ContentLambda, view: View, div: Div) {
        if (!hasExtensions(div)) {
            return
        }
        for (instance in elements!!) {
            if ((instance as mu1).matches(div)) {
                instance.unbindView(divView, resolver, view, div)
            }
        }
    }

    fun notifyBind(divView: Div2Host, resolver: ContentLambda, view: View, div: Div) {
        if (!hasExtensions(div)) {
            return
        }
        for (instance in elements!!) {
            if ((instance as mu1).matches(div)) {
                instance.bindView(divView, resolver, view, div)
            }
        }
    }

    fun transformPath(rect: Path) {
        // Elements run from last to first, and null or hidden entries are skipped. Percentages
        // become fractions of 100 and rotation a fraction of 360, so startPercent 25 and rotation
        // 90 both pass 0.25.
        for (i in elements!!.indices.reversed()) {
            val layout = elements!![i]
            val matrix: Matrix = DivData.matrix
            if (layout != null && !(layout as ArcSpec).hidden) {
                DivData.addArc(
                    rect,
                    layout.startPercent.value().toFloat() / 100f,
                    layout.endPercent.value().toFloat() / 100f,
                    layout.rotation.value().toFloat() / 360f
                )
            }
        }
    }

    override fun toString(): String {
        // kind 7 writes each element followed by a newline and gives an empty string when the list
        // is null. Other kinds use the default Object string.
        return when (kind) {
            7 -> {
                if (elements == null) {
                    ""
                } else {
                    val sb = StringBuilder()
                    for (instance in elements!!) {
                        sb.append(instance.toString()).append('\n')
                    }
                    sb.toString()
                }
            }
            else -> super.toString()
        }
    }
}
