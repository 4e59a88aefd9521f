/*
 * Reports ad revenue to the MBridge SDK from within the shared analytics-tracker interface. init
 * must run first: it stores the application and a user id and starts the SDK with the configured
 * id and key. revenue reads both lateinit fields, so calling it before init throws. Event analysis
 * calls are ignored.
 */
package ads.mbridge.adapter

import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import android.app.Application
import android.os.Bundle
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.reveue.MBridgeRevenueManager
import com.mbridge.msdk.out.reveue.MBridgeRevenueParamsEntityForMax
import app.kvstore.SelfAnalysisStore

class MBridgeAdapter : AbstractAnalysisTracker() {

    private lateinit var context: Application
    lateinit var appId: String

    override fun platformId() = 64

    override fun init(
        context: Application,
        config: AnalysisConfig
    ) {
        this.context = context
        // Falls back to an empty string when the store has no user id; the value is passed with
        // every revenue record built later.
        appId = SelfAnalysisStore.shared.getUserId() ?: ""
        val mBridgeSDK: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.init(mBridgeSDK.getMBConfigurationMap(config.mintegralId, config.mintegralKey),context)
    }

    override fun analysis(
        sceneId: Int,
        name: String,
        context: Bundle?,
        behavior: AnalyticsSource,
        isPack: Boolean

    ) {
    }

    override fun revenue(
        sceneId: Int,
        adSource: String?,
        adBundle: Bundle,
        tag: String?,
        eventId: String?,
        revenue: Double,
        type: String,
        behavior: AnalyticsSource,
        isPack: Boolean
    ) {
        // Only calls with a null adSource are forwarded; any other source is dropped. The ad info
        // comes from the bundle keys ad_all, waterfall and revenue_accuracy, and each is null when
        // absent.
        if (adSource==null){
            val revenueRecordDataForMax = MBridgeRevenueParamsEntityForMax("AppsFlyer", appId)
            revenueRecordDataForMax.setMaxAdInfo(adBundle.getString("ad_all"),adBundle.getString("waterfall"))
            revenueRecordDataForMax.setMaxRevenueInfo(adBundle.getString("revenue_accuracy"), revenue)
            MBridgeRevenueManager.track(context,revenueRecordDataForMax)
        }
    }

}
