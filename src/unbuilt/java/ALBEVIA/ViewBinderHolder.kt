package ALBEVIA

import divview.AdDataMapper
import divview.Div2Host

/**
 * Plain holder; all three values are fixed at construction.
 */
class ViewBinderHolder(val divView: Div2Host, val divBinder: AdDataMapper,
                       val code: Int)
