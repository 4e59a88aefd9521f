/*
 * Sends one analytics event describing the opened picture, with its id, source, location,
 * categories and the open count, and a second that reports the current network type as a numeric
 * code. Both go through AnalyticsFacade, and the scope argument is not used.
 */
package app.colorgame

import android.os.Bundle
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import ads.adapter.base.AnalyticsFacade
import kotlinx.coroutines.CoroutineScope
import network.NetworkMonitor as EnumUtils

/** 上报上色页打点与当前网络状态。*/
internal class SendColoringEventsSuspend(
    val colorDetail: ColorDetail,
    val colorSourceData: ColorSourceData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pageBundle = Bundle()
        pageBundle.putString("id", colorDetail.paintId)
        pageBundle.putString("cause_analysis", colorSourceData.source)
        pageBundle.putInt("location_tracking", colorSourceData.location)
        pageBundle.putString("all_categories_sort", colorDetail.colorBean.categoryNames)
        pageBundle.putString("categories_sort", colorSourceData.category)
        pageBundle.putInt("img_number", ColorGameStats.colorGameOpenedCount)
        AnalyticsFacade.logEvent("picture_coloring_page", pageBundle)
        val ok: Int
        // 按网络状态的序号映射为上报值
        when (EnumUtils.currentNetworkType().ordinal) {
            0 -> {
                ok = 6
            }

            1 -> {
                ok = 4
            }

            2, 6, 7 -> {
                ok = 5
            }

            3 -> {
                ok = 1
            }

            4 -> {
                ok = 2
            }

            5 -> {
                ok = 3
            }

            else -> throw NoWhenBranchMatchedException()
        }
        var bundle = Bundle()
        bundle.putInt("internet_access", ok)
        AnalyticsFacade.logEvent("paint_network_status", bundle)
    }
}
