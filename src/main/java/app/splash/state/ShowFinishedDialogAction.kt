/*
 * Carries a gallery item and its color source as a SplashState; toString drops the Action suffix
 * from the name.
 */
package app.splash.state

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.MyGalleryData

data class ShowFinishedDialogAction(
    val colorDetail: MyGalleryData,
    val colorSource: ColorSourceData
) : SplashState() {
    override fun toString(): String = "ShowFinishedDialog(colorDetail=$colorDetail, colorSource=$colorSource)"
}
