/*
 * Launch-state twin of ShowFinishedDialogAction with the same two fields; both toString results
 * read identically, so logs cannot distinguish them.
 */
package app.splash.state

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData
import app.launch.AppLaunchState

data class ShowFinishedDialogEvent(
    val colorDetail: MyGalleryData,
    val colorSource: ColorSourceData
) : AppLaunchState() {
    override fun toString(): String = "ShowFinishedDialog(colorDetail=$colorDetail, colorSource=$colorSource)"
}
