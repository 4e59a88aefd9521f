/*
 * Handles a tap on a gallery picture. It records the press in ColorGameStats and logs the click
 * with its source through EventTracker, then sends a dialog event to the shared SplashViewModel. A
 * branch of 0 sends ShowFinishedDialogEvent; any other value sends ShowContinueDialogEvent.
 */
package ValneLix

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData
import pelnoRia.SplashViewModel
import app.colorgame.ColorGameStats
import app.splash.state.ShowContinueDialogEvent
import app.splash.state.ShowFinishedDialogEvent
import tracking.EventTracker

class GalleryCallback(
    val viewModel: SplashViewModel,
    val branch: Int,
) : (MyGalleryData, ColorSourceData) -> Unit {
    override fun invoke(myGallery: MyGalleryData, source: ColorSourceData) {
        when (branch) {
            0 -> {
                ColorGameStats.recordPicPressed(myGallery)
                EventTracker.logPicClick(myGallery, source)
                val event = ShowFinishedDialogEvent(myGallery, source)
                viewModel.handleIntent(event)
            }
            else -> {
                ColorGameStats.recordPicPressed(myGallery)
                EventTracker.logPicClick(myGallery, source)
                val event = ShowContinueDialogEvent(myGallery, source)
                viewModel.handleIntent(event)
            }
        }
    }
}
