/*
 * Receives AppsFlyer deep-link results and passes each FOUND link's value and click event to the
 * handler's analysisImpl. It uses the handler's deepLinkHandled flag to skip a deferred result
 * that arrives after a link was already handled. NOT_FOUND and error results deliver nothing.
 */
package analytics.appsflyer

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

/**
 * 深度链接状态中转器，同时接收 DEFERRED 类型的唤醒数据
 */
class AppsFlyerDeepLinkListener(
    val handler: AppsFlyerAnalytics
) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val handler = handler
    when (deepLinkResult.status) {
        DeepLinkResult.Status.FOUND -> {
            val deepLink: DeepLink = deepLinkResult.deepLink
            // If reading the link throws here, the result is dropped and the flag is left
            // untouched.
            try {
            deepLink.toString()

            } catch (err: Exception) {
            return
            }
            // 已处理过链接时忽略 deferred 回调，并重置处理标记。
            if (deepLink.isDeferred == true && handler.deepLinkHandled) {
            handler.deepLinkHandled = false
            return
            }
            deepLink.toString()
            // Any exception while reading or delivering, including a null clickEvent, is caught.
            // The flag is set only after delivery returns, so a failure leaves it unchanged.
            try {
            val linkMap = deepLink.deepLinkValue
            val clickEvent = deepLinkResult.deepLink.clickEvent
            handler.analysisImpl?.onDeepLinkData(linkMap, clickEvent!!)
            handler.deepLinkHandled = true
            } catch (err: Exception) {
            err.toString()
            }
        }
        DeepLinkResult.Status.NOT_FOUND -> {}
        else -> {
            deepLinkResult.error?.toString()
        }
    }
    }
}
