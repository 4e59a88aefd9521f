/*
 * Waits half a second, then saves the bitmap to the gallery and passes the boolean outcome to a
 * StateHandler built from the view model. The activity comes from AppContextHolder and is used
 * only if it is neither finishing nor destroyed; without one, false is reported at once. Below
 * Android 10 the write permission must already be granted, otherwise a permission request is
 * started and false is reported without saving.
 */
package app.colordetail2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.compose.ui.graphics.asAndroidBitmap
import app.image.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import privacy.consent.AppContextHolder

class BitmapSaveAction(
    private val bitmap: ImageBitmap,
    private val viewModel: ColorDetailViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        delay(500)
        val callback = StateHandler(viewModel, 5)
        val activity: Activity? = AppContextHolder.activity?.takeIf { !it.isFinishing && !it.isDestroyed }

        if (activity != null) {
            // Before Android 10 saving to shared storage needs the write permission
            val needPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED

            if (!needPermission) {
                // Saves the bitmap to the gallery; only a returned uri counts as success.
                withContext(Dispatchers.IO) {
                    // The callback is invoked inside the IO context, so it runs off the main
                    // thread rather than on the caller's dispatcher.
                    callback(ImageSaver.saveBitmapToGallery(bitmap.asAndroidBitmap(), true) != null)
                }
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
                // The permission result is not awaited, so this run reports false even if the user
                // grants the permission afterwards; saving needs a new invocation.
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
        }
    }
}
