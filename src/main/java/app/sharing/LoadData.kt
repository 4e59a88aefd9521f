/*
 * Event bundling a color detail with its source data, typed as an EventTracker.
 */
package app.sharing

import app.sharing.EventTracker
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

internal data class LoadData(val detail: ColorDetail, val source: ColorSourceData) : EventTracker()
