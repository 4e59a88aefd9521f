package app.category

import com.melnelia.mandalacolor.bean.ColorBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Switches to the IO dispatcher and runs [ImageBoxLambda] with the
 * captured reference and list.
 */
class RecommendRefreshCoroutine(
    private val ref: Ref.ObjectRef<*>,
    private val list: List<ColorBean>,
) {

    suspend fun run() {
        // This suspends until ImageBoxLambda finishes running on the IO dispatcher.
        withContext(Dispatchers.IO) {
            ImageBoxLambda(ref, list).run()
        }
    }
}
