package app.colordetail3

import app.color.cache.saveProgress
import app.color.model.ColorFileCache
import app.color.model.ColoredEntry
import app.download.ZipDownloader
import app.dispatch2.FileUtils
import android.graphics.BitmapFactory
import androidx.core.util.valueIterator
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.LibraryData
import kotlinx.coroutines.runBlocking

/**
 * A finished work stored as the colouring page stores one (ColorPaintViewModel's finish): the picture's zip fetched and
 * unpacked as PaintViewModel.loadPaintResources does, every region in the coloured list, the work saved at 100 % as
 * RegistrationAction saves it (the attribute and My Gallery's record).
 */
fun finishedWork(baseUrl: String, paintId: String = "mandala_001", id: Long = 1): LibraryData {
    val bean = ColorBean(id, paintId, "${baseUrl}thumb/$paintId.png", "${baseUrl}zip/$paintId.zip", "normal")
    runBlocking { ZipDownloader.download(bean.zipUrl!!, ColorFileCache.getZfilePath(paintId)).collect { } }
    check(ColorFileCache.unpackZfile(paintId))
    val palette = ColorFileCache.loadSession(paintId)!!
    val entries = ArrayList<ColoredEntry>()
    palette.detail!!.groupList.valueIterator().forEach { g -> g.regionList.forEach { entries += ColoredEntry(it.toInt(), g.groupColor, 0, 0) } }
    ColorFileCache.saveColoredList(paintId, entries)
    // the page's capture of the coloured picture (its GL export under a device): the line art stands in for it here
    FileUtils.saveBitmap(java.io.File(ColorFileCache.getOriginPath(paintId)).inputStream().use { BitmapFactory.decodeStream(it) }, ColorFileCache.getCapPath(paintId))
    val work = LibraryData(paintId, bean, ColorAttributeEntity(paintId).apply { hadPlay = true })
    runBlocking { saveProgress(work, 100) }
    return work
}
