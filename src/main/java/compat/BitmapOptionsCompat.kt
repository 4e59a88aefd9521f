/*
 * Sets BitmapFactory's preferred decode colour space. That field exists only from API 26, so
 * callers must check the version before calling.
 */
package compat

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import androidx.annotation.RequiresApi

object BitmapOptionsCompat {
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun setPreferredColorSpace(options: BitmapFactory.Options, space: ColorSpace) {
        options.inPreferredColorSpace = space
    }
}
