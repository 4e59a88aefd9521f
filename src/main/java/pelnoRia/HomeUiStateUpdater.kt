/*
 * Turns a MainUiState into one holding the init bean's banners, empty when null, and the given
 * categories. Kind 0 copies the incoming state and keeps its other fields; any other kind builds a
 * new state at LoadFinished.
 */
package pelnoRia

import com.melnelia.mandalacolor.bean.BannerBean
import com.melnelia.mandalacolor.bean.InitBean
import app.splash.state.LoadStage
import app.splash.state.MainUiState

class HomeUiStateUpdater(bean: InitBean, list: List<Any>, i: Int) : Function1<Any?, Any?> {
    @JvmField
    val kind: Int = i

    @JvmField
    val initBean: InitBean = bean

    @JvmField
    val categories: List<Any> = list

    override fun invoke(p1: Any?): Any? {
        // The cast runs for both kinds, so an argument that is not a MainUiState throws even where
        // it goes unused.
        val setUiState = p1 as MainUiState
        when (kind) {
            0 -> {
                val bannerList: List<BannerBean>? = initBean.bannerList
                return setUiState.copy(
                    bannerList = bannerList ?: emptyList(),
                    categoryList = categories
                )
            }
            else -> {
                val stage = LoadStage.LoadFinished
                var bannerList = initBean.bannerList
                if (bannerList == null) {
                    bannerList = emptyList()
                }
                return MainUiState(stage, bannerList, categories)
            }
        }
    }
}
