package push

import android.content.Intent
import app.debug.DebugLog
import app.settings.InitProvider
import com.melnelia.messagefcm.FcmMessageImpl
import app.api.repo.ColorRepository
import app.api.repo.Success
import app.ui.bottomnav.BottomNavTab
import com.melnelia.mandalacolor.bean.ColorBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pelnoRia.ConstraintSetDsl
import pendingnav.PendingNavHolder

object FcmIntentDispatcher {

    var action: String? = null
    var detail: String? = null
    // The push module instance, or null when it is not in the build.
    val fcmMessage: Lazy<FcmMessageImpl?> = lazy { InitProvider(2).invoke() as FcmMessageImpl? }
    val messageHolder: FcmMessageImpl? by lazy {
        object : FcmMessageImpl {
            override fun dispatchMessage(action: String, detail: String) {
                // 进行转发消息，自行处理后台推送，记得处理App前后台
                // A tapped push names a picture ("color" and its id, as a deep link does) or a home tab ("page"
                // and the tab's route); PendingNavHolder's collectors open it once the nav host runs.
                when (action) {
                    "color" -> GlobalScope.launch(Dispatchers.IO) {
                        val result = ColorRepository.fetchColor(detail)
                        if (result is Success) {
                            PendingNavHolder.pendingBean = result.data as ColorBean
                            PendingNavHolder.pendingRequest.value = ConstraintSetDsl.COLORING
                        }
                    }
                    "page" -> PendingNavHolder.pendingTab.value = BottomNavTab.tabs.firstOrNull { it.route == detail }
                }
            }
        }
    }

    /**
     * 转发消息
     */
    fun dispatchIntent(intent: Intent?) {
        DebugLog.appendLogLine(intent?.extras?.toString() ?: "")
        // Each call overwrites both fields, so a null intent or missing extras clears them and
        // nothing is dispatched.
        action = intent?.extras?.getString("action")
        detail = intent?.extras?.getString("detail")
        if (action != null && detail != null) {
            // The !! is needed because mutable object properties cannot be smart-cast after the
            // null check.
            messageHolder?.dispatchMessage(action!!, detail!!)
        }
    }

}
