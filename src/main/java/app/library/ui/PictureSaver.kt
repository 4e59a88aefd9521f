package app.library.ui

import app.colorgame.ColorGameStats
import com.melnelia.mandalacolor.model.ColorDetail
import executors.DataSaver

/**
 * Called by ActionCallback2 after ColorGameStats.recordPicPressed, before a tapped Library or Daily picture
 * opens (`DataSaver.save(detail)`). recordPicPressed counts a picture once by skipping the ids stored under
 * `color_game_press_paint_id_1..4`, which nothing else writes: the id is stored here in the first free one.
 */
internal fun DataSaver.save(detail: ColorDetail) {
    val keys = (1..4).map { "color_game_press_paint_id_$it" }
    val stored = keys.map { ColorGameStats.prefs.getString(it, null) }
    val free = stored.indexOf(null)
    if (detail.paintId !in stored && free >= 0) {
        ColorGameStats.prefs.putString(keys[free], detail.paintId)
    }
}
