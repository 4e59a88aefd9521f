package app.cache2

import app.color.model.PaintSessionModel
import com.facebook.appevents.ILill1111LIIi
import java.io.File

internal class DiskCache : ILill1111LIIi() {

    override fun iIlIi1LIli(): Boolean {
        return true
    }

    private val directory = File(PaintSessionModel.ColorFileCache.internalRoot.value)

    // 获取较早使用的缓存文件用于清理
    fun listExpiredFiles(maxAge: Long): List<File>? {
        val currentTime = System.currentTimeMillis()

        // Age is read from each entry's detail path, not the listed file; null when the directory
        // cannot be listed.
        return directory.listFiles()
            ?.filter { currentTime - File(PaintSessionModel.ColorFileCache.getDetailPath(it.name)).lastModified() > maxAge }
            ?.sortedWith(FileAgeComparator(1))
    }
}
