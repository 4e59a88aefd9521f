/*
 * Launch-state twin of ShowContinueDialogAction with the same two fields; both toString results
 * read identically, so logs cannot distinguish them.
 */
package app.splash.state

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData
import app.launch.AppLaunchState

data class ShowContinueDialogEvent(
    val colorDetail: MyGalleryData,
    val colorSource: ColorSourceData
) : AppLaunchState() {
    override fun toString(): String = "ShowContinueDialog(colorDetail=$colorDetail, colorSource=$colorSource)"
}
