package home

import kotlinx.coroutines.flow.MutableStateFlow

/** The uid of a library category the home pager should jump to; cleared once handled. */
object CategoryJump {
    val pendingCategoryUid = MutableStateFlow<String?>(null)
}
