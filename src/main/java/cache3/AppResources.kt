/*
 * Forwards the rating dialog's dimension and drawable ids from app.cache3 under nested holder
 * names. Each value is read through a getter on every access, so this object keeps no values of
 * its own.
 */
package cache3

/** The rating dialog frame's resource ids (app/compose/actions/RatingDialogContent2.kt) under the holders it reads them by. */
object AppResources {
    /**
     * Dimensions of the dialog frame, its close icon and the rating image.
     */
    object DimenIds {
        val color_dialog_exit_close_size get() = app.cache3.AppResources.color_dialog_exit_close_size
        val color_dialog_exit_close_top get() = app.cache3.AppResources.color_dialog_exit_close_top
        val color_dialog_exit_height get() = app.cache3.AppResources.color_dialog_exit_height
        val color_dialog_exit_horizontal get() = app.cache3.AppResources.color_dialog_exit_horizontal
        val color_dialog_exit_top get() = app.cache3.AppResources.color_dialog_exit_top
        val color_dialog_exit_width get() = app.cache3.AppResources.color_dialog_exit_width
        val rating_dialog_img_size get() = app.cache3.AppResources.rating_dialog_img_size
    }

    /**
     * Close icon, dialog background and bottom, and the rating image.
     */
    object DrawableResources {
        val icon_close get() = app.cache3.DrawableResources.icon_close
        val img_dialog_bg get() = app.cache3.DrawableResources.img_dialog_bg
        val img_dialog_bottom get() = app.cache3.DrawableResources.img_dialog_bottom
        val img_rating get() = app.cache3.DrawableResources.img_rating
    }
}
