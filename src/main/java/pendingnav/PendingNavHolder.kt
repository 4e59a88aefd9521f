package pendingnav

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.bean.ColorBean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Navigation requests waiting for the nav host: a page to open (pendingRequest, with the picture
 * in pendingBean) and a home tab to select (pendingTab). The collectors clear each value (set it
 * to null) once handled.
 */
object PendingNavHolder {
    val pendingRequest = MutableStateFlow<Any?>(null)
    val pendingTab = MutableStateFlow<Any?>(null)

    /** The picture a pending request opens. */
    var pendingBean: ColorBean? = null

    /** Source tag of pictures opened from a pending request (a push notification). */
    val ROUTE = ColorSourceData("push")
}
