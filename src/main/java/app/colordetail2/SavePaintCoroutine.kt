/*
 * Saves the current paint as an image 1080 pixels wide after a 500 ms pause and reports true or
 * false through a StateHandler built with 5. It needs the owner's colorDetail already set, or the
 * !! throws, and a live Activity from the holder; a missing Activity or a refused permission ends
 * in a false report.
 */
package app.colordetail2

import android.Manifest
import android.app.Activity
import android.util.Size
import androidx.core.app.ActivityCompat
import app.colorgame.ColorGameStats
import app.image.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import privacy.consent.AppContextHolder as ActivityHolder

class SavePaintCoroutine(private val owner: ColorDetailViewModel) {

    suspend operator fun invoke() {
        delay(500)
        val colorDetail = owner.colorDetail!!
        // Wallpaper-sized paints become 1080×1920; all others stay square at 1080×1080.
        val sizeHeight = if (!colorDetail.isWallPaperSize) 1080 else 1920
        val size = Size(1080, sizeHeight)
        val hasWaterMark = ColorGameStats.hasWaterMark(colorDetail);
        val id = colorDetail.paintId;
        val width = size.width;
        val height = size.height;
        val callback = StateHandler(owner, 5);
        val current = ActivityHolder.currentActivity
        // A finishing or destroyed activity counts as absent, which leads to the false report in
        // the last branch.
        var activity: Activity? = if (current == null || current.isFinishing || current.isDestroyed) null
        else current

        if (activity != null) {
            // Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE; 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (android.os.Build.VERSION.SDK_INT < 29 && androidx.core.content.ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != 0
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
                // requestPermissions returns at once, so failure is reported before the user
                // answers.
                callback.invoke(false)
            } else {
                // Loads the scaled picture into the gallery; only a returned uri counts as success.
                withContext(Dispatchers.IO) {
                    callback(ImageSaver.loadScaledImageUri(width, height, hasWaterMark, true, id) != null)
                }
            }
        } else {
            callback.invoke(false);
        }
    }
}
