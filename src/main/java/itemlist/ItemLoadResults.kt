package itemlist

import app.viewmodel.UiState

/** List state read by app.library.ui.ListUpdateCollector's default kind. */
class ItemListState(@JvmField val listData: List<Any?>) : UiState

/** Load events handled by ListUpdateCollector's default kind (same rules as the category list's). */
sealed class ItemLoadResult

class ItemInitSuccess(@JvmField val noData: Boolean, @JvmField val noMore: Boolean) : ItemLoadResult()

class ItemInitFail(@JvmField val noCache: Boolean) : ItemLoadResult()

class ItemMoreSuccess(@JvmField val noMore: Boolean) : ItemLoadResult()

object ItemMoreFail : ItemLoadResult()

object ItemEmpty : ItemLoadResult()

object ItemReset : ItemLoadResult()
