/*
 * Fills four Compose states with identifiers for a debug screen: the advertising ID, a stored user
 * ID, a push token and the Firebase Installations ID. The first two are written directly while
 * load runs. The last two are passed to StateSetterCallback objects, and the installation ID
 * arrives through a Task listener, so it can land after load returns.
 */
package app.debug2

import ads.facade.AdsFacade
import androidx.compose.runtime.MutableState
import app.colordetail.StateSetterCallback
import app.kvstore.SelfAnalysisStore
import com.google.firebase.installations.FirebaseInstallations
import push.FcmIntentDispatcher

@Suppress("UNCHECKED_CAST")
class DebugInfoLoader(
    val adsIdState: MutableState<String?>,
    val deviceIdState: MutableState<String?>,
    val tokenState: MutableState<String?>,
    val fcmTokenState: MutableState<String?>,
) {
    suspend fun load() {
        // Load advertising ID
        val adsId = AdsFacade.getAdsId()
        // A null advertising ID is replaced with a fixed failure text, so this state holds a
        // readable fallback instead of null.
        adsIdState.value = adsId ?: "获取失败"

        // Load device ID from SelfAnalysisStore
        val deviceId = SelfAnalysisStore.shared.getUserId()
        deviceIdState.value = deviceId

        // 获取 Firebase FCM Token
        val tokenListener = StateSetterCallback(tokenState as MutableState<Any?>, 14)
        // If no FCM message object is present, the safe call skips getToken and tokenState keeps
        // its previous value.
        FcmIntentDispatcher.fcmMessage.value?.getToken(tokenListener)

        // Firebase Installations ID; the callback gets null if the lookup throws
        val installationIdCallback = StateSetterCallback(fcmTokenState as MutableState<Any?>, 15)
        try {
            FirebaseInstallations.getInstance().id
                .addOnCompleteListener { task -> installationIdCallback(if (task.isSuccessful) task.result else null) }
        } catch (e: Exception) {
            // This branch covers only exceptions thrown synchronously by getInstance or id; a
            // failed Task reaches the listener's null branch instead.
            installationIdCallback.invoke(null)
        }
    }
}
