/*
 * Wraps a MainActivity as a no-argument function that, on each call, returns that activity's
 * default ViewModelProvider.Factory.
 */
package pelnoRia

import androidx.lifecycle.ViewModelProvider
import com.melnelia.mandalacolor.main.MainActivity

/** 返回 Activity 默认的 ViewModelProvider.Factory。 */
class ActivityViewModelFactory(val activity: MainActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
