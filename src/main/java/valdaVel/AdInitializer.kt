/*
 * Registers Amazon ads against the current activity when onCreate runs; init is a no-op, so setup
 * happens only through onCreate.
 */
package valdaVel

import app.lifecycle.AppConfig
import ads.facade.NoOpAds
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import privacy.consent.AppContextHolder

import android.content.Context

class AdInitializer : NoOpAds() {
    @Volatile
    @JvmField
    var initialized = false

    @Volatile
    @JvmField
    var created = false

    override fun init(context: Context) {
        // 广告初始化从 onCreate() 阶段启动
    }

    override fun onCreate() {
        // Without a live activity, onCreate returns with nothing registered, and nothing here
        // retries it.
        val activity = AppContextHolder.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        AppConfig.getInstance()
        val amazonAppKey = "YOUR_AMAZON_APP_KEY"
        AdRegistration.getInstance(amazonAppKey, activity)
        // Network info and MRAID settings are applied only after the instance is created with the
        // key and activity.
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }
}
