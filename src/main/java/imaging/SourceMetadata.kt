package imaging

import android.graphics.Bitmap
import android.os.Build

object SourceMetadata {
    /** True for Bitmap.Config.HARDWARE, which a software Canvas cannot draw. */
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
