/*
 * Zero-argument function returning one of the activity's view-model objects: kind 0 gives its
 * view-model store, any other kind its default creation extras.
 */
package pelnoRia

import com.melnelia.mandalacolor.main.MainActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(mainActivity: MainActivity, i: Int) : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    val kind: Int = i

    @JvmField
    val activity: MainActivity = mainActivity

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
