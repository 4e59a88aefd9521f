package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listener; [id] picks the body. Only id 28 (ActivityBase's decor view) is used:
 * it hands the insets to the view's own handling, so they still reach the Compose content.
 */
class InsetsListener(val id: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        ViewCompat.onApplyWindowInsets(v, insets)
}
