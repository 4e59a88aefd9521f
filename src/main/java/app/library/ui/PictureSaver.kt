package app.library.ui

import com.melnelia.mandalacolor.model.ColorDetail
import executors.DataSaver

/**
 * Called by ActionCallback2 before a tapped picture opens (`DataSaver.save(detail)`). executors.DataSaver
 * holds only the activity time, and what the original saved here is not in the tree, so nothing is saved.
 */
internal fun DataSaver.save(detail: ColorDetail) {}
