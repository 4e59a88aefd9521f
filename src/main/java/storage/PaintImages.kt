package storage

import app.color.model.ColorFileCache
import com.melnelia.mandalacolor.model.ColorDetail
import java.io.File

/**
 * Where a paint's tile picture comes from: the coloured image saved on disk once painting has
 * started, otherwise the thumbnail url.
 */
object PaintImages {
    /** The saved coloured image of a started paint, or null when there is none. */
    fun progressImagePath(progress: Int, paintId: String): String? =
        if (progress > 0) ColorFileCache.getColoredPath(paintId).takeIf { File(it).exists() } else null

    fun imagePath(detail: ColorDetail): String? =
        progressImagePath(detail.colorAttribute.progress, detail.colorBean.paintId) ?: detail.colorBean.thumbUrl
}
