package app.ui.bottomnav

import com.melnelia.mandalacolor.R

/**
 * A tab of the home bottom bar: its nested route, its normal and selected icons and its label.
 */
sealed class BottomNavTab(
    val route: String,
    val icon: Int,
    val selectedIcon: Int,
    val labelRes: Int
) {
    object Library : BottomNavTab(LibraryRoute.LIBRARY.route, R.drawable.tab_icon_library_def, R.drawable.tab_icon_library_selected, R.string.library)
    object Daily : BottomNavTab(AdWrapper.DAILY.route, R.drawable.tab_icon_daily_def, R.drawable.tab_icon_daily_selected, R.string.daily)
    object MyGallery : BottomNavTab(ConstraintSetDsl.MY_GALLERY.route, R.drawable.tab_icon_my_gallery_def, R.drawable.tab_icon_my_gallery_selected, R.string.my_gallery)

    companion object {
        // Bar order, left to right
        val tabs: List<BottomNavTab> = listOf(Library, Daily, MyGallery)
    }
}
