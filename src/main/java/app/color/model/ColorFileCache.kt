/*
 * Manages the on-disk files of a coloring picture keyed by id. It unpacks a password-protected zip
 * into an internal directory, resolves asset paths with the external copy preferred over the
 * internal one, and restores or saves coloring progress. loadSession reads detail.json and parses
 * its size, colorList and groupList strings into a ColorDetailData through parseBlueprint. It then
 * feeds that data and any saved ColoredEntry list into a fresh PaletteManager. Progress and cap
 * files are moved from internal to external storage whenever their path is requested, so the
 * external location becomes the one that is read and written.
 */
package app.color.model

import android.graphics.Color
import android.util.SparseArray
import app.dispatch2.FileUtils
import app.util.PathUtils
import com.melnelia.color.model.ColorDetailBean
import com.melnelia.color.model.LoadColoredListTypeToken
import com.melnelia.color.model.SaveColoredListTypeToken
import com.melnelia.framework.jni.ColorJNI
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.lingala.zip4j.ZipFile
import java.io.File
import kotlin.math.max
import kotlin.math.min

object ColorFileCache {

    /**
     * Both roots end with a separator, so appending an id in getInternalDir or getExternalDir
     * yields a per-picture directory named after the id.
     */
    private val internalRoot by lazy { PathUtils.withTrailingSeparator(PathUtils.internalRootPath + "color") }
    private val externalRoot by lazy { PathUtils.withTrailingSeparator(PathUtils.externalRootPath + "color") }

    /* -------------------- 加载存档 -------------------- */

    fun loadSession(id: String): PaletteManager? {
        // Returns null when detail.json can't be read; because the path comes from getDetailPath,
        // an external copy wins over the internal one.
        val detailJson = FileUtils.readText(getDetailPath(id)) ?: return null
        // Malformed JSON and a blueprint rejected by parseBlueprint both become null, so the
        // caller gets a single failure signal.
        val detail = runCatching {
            parseBlueprint(Gson().fromJson(detailJson, ColorDetailBean::class.java))
        }.getOrNull() ?: return null

        return PaletteManager().apply {
            currentId = id
            reset()
            loadDetail(detail)

            val colored = ArrayList<ColoredEntry>()
            // Progress is optional: a missing file or unparsable JSON leaves the list empty, and
            // addColoredItems is still called. getProgressPath may first move an internal progress
            // file to external storage.
            FileUtils.readText(getProgressPath(id))?.let {
                colored += runCatching {
                    Gson().fromJson<List<ColoredEntry>>(it, LoadColoredListTypeToken().type)
                }.getOrDefault(emptyList())
            }
            addColoredItems(colored)
        }
    }

    fun isComplete(id: String): Boolean {
        // Origin, region and detail must each exist in either location; a File check that throws
        // counts as missing.
        return getOriginPath(id).let { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
                && getRegionPath(id).let { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
                && getDetailPath(id).let { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
    }

    /* -------------------- 解包 zfile -------------------- */

    fun unpackZfile(id: String): Boolean {
        val zfilePath = getZfilePath(id)
        val dstDir = getInternalDir(id)
        // The password is the hex digest of the id followed by the text ColorJNI.zipText returns,
        // so the password differs for each id.
        val password = FileUtils.digestHex("${id}${ColorJNI.zipText()}").toCharArray()
        val zip = ZipFile(File(zfilePath), password)
        try {
            // The ZipFile is created before this check, so every early return closes it inside
            // runCatching, where a failing close cannot replace the false result.
            if (!File(zfilePath).exists()) {
                runCatching { zip.close() }
                return false
            }
            try {
                // every part of a split archive has to be present
                if (zip.isSplitArchive) {
                    // An exception while listing the split parts also ends in false.
                    zip.splitZipFiles.forEach {
                        if (!it.exists()) {
                            runCatching { zip.close() }
                            return false
                        }
                    }
                }
            } catch (e: Exception) {
                runCatching { zip.close() }
                return false
            }
            val dir = File(dstDir)
            // The result of mkdirs is not checked; the isDirectory test below catches both a
            // failed creation and a plain file occupying the path.
            if (!dir.exists()) dir.mkdirs()
            if (!dir.isDirectory) {
                runCatching { zip.close() }
                return false
            }
            zip.extractAll(dstDir)
            // The archive is deleted after a successful extraction, and the catch block deletes it
            // after a failed one too, so it does not remain in either case.
            FileUtils.deletePath(zfilePath, true)
        } catch (e: Throwable) {
            runCatching { zip.close() }
            FileUtils.deletePath(zfilePath, true)
            return false
        }
        runCatching { zip.close() }
        return true
    }

    private fun syncToExternal(id: String) {
        // The copy is skipped only when external storage already holds origin, region and
        // detail.json; if any one is missing, the whole internal directory is copied.
        if (FileUtils.fileExists(getExternalDir(id) + File.separator + "${id}_origin")
            && FileUtils.fileExists(getExternalDir(id) + File.separator + "${id}_region")
            && FileUtils.fileExists(getExternalDir(id) + File.separator + "detail.json")
        ) return
        FileUtils.copyDirectory(File(getInternalDir(id)), File(getExternalDir(id)))
    }

    /* -------------------- 保存进度 -------------------- */

    fun saveColoredList(
        id: String,
        list: List<ColoredEntry>,
    ) {
        // An empty list writes nothing, so an existing progress file is never replaced by an empty
        // array. Errors from serializing, writing or copying are swallowed.
        if (list.isEmpty()) return
        runCatching {
            val json = Gson().toJson(list, SaveColoredListTypeToken().type)
            FileUtils.writeText(getProgressPath(id), json)
            syncToExternal(id)
        }
    }

    /* -------------------- base path -------------------- */

    fun getCapPath(id: String): String {
        // Each call moves an internal cap file to the external directory; the external path is
        // returned whether or not that file exists.
        val cap = "${getInternalDir(id)}${File.separator}${id}_cap"
        val capExternal = "${getExternalDir(id)}${File.separator}${id}_cap"
        if (FileUtils.fileExists(cap)) FileUtils.moveFile(File(cap), File(capExternal))
        return capExternal
    }

    fun getOriginPath(id: String): String {
        // The same pattern is used for region, detail and colored: take the external file if it
        // exists, otherwise return the internal path even when that file is missing too.
        return "${getExternalDir(id)}${File.separator}${id}_origin"
            .takeIf { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
            ?: "${getInternalDir(id)}${File.separator}${id}_origin"
    }

    fun getRegionPath(id: String): String {
        return "${getExternalDir(id)}${File.separator}${id}_region"
            .takeIf { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
            ?: "${getInternalDir(id)}${File.separator}${id}_region"
    }

    fun getDetailPath(id: String): String {
        return "${getExternalDir(id)}${File.separator}detail.json"
            .takeIf { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
            ?: "${getInternalDir(id)}${File.separator}detail.json"
    }

    fun getColoredPath(id: String): String {
        return "${getExternalDir(id)}${File.separator}${id}_colored"
            .takeIf { it.isNotEmpty() && runCatching { File(it).exists() }.getOrDefault(false) }
            ?: "${getInternalDir(id)}${File.separator}${id}_colored"
    }

    fun getProgressPath(id: String): String {
        // Like getCapPath, this migrates an internal progress file, so loadSession reads and
        // saveColoredList writes the external path.
        val progress = "${getInternalDir(id)}${File.separator}${id}_progress"
        val progressExternal = "${getExternalDir(id)}${File.separator}${id}_progress"
        if (FileUtils.fileExists(progress)) FileUtils.moveFile(File(progress), File(progressExternal))
        return progressExternal
    }

    /* -------------------- internal path -------------------- */

    fun getExternalDir(id: String): String {
        return externalRoot + id
    }

    fun getZfilePath(id: String): String {
        // The archive sits in the same internal directory it is extracted into.
        return "${getInternalDir(id)}${File.separator}${id}_zfile"
    }

    fun getInternalDir(id: String): String {
        return internalRoot + id
    }

    /* -------------------- 蓝图解析 -------------------- */

    private fun parseBlueprint(bean: ColorDetailBean): ColorDetailData? {
        System.currentTimeMillis()

        // ---------- size ----------
        var width = 0
        var height = 0
        try {
            // size is "width,height". A missing field, fewer than two parts or a non-integer
            // leaves a dimension at zero, which the check below rejects.
            val parts = bean.size?.split(",") ?: emptyList()
            if (parts.size >= 2) {
                width = parts[0].toInt()
                height = parts[1].toInt()
            }
        } catch (e: Throwable) {
        }

        if (width <= 0 || height <= 0) {
            return null
        }

        // With "LB-RT" the y coordinates in colorList are flipped into a top-origin system further
        // down.
        val lb2rt = bean.axis == "LB-RT"

        // ---------- colorList ----------
        val regionMap: SparseArray<ColorRegion>? = run {
            // Items are split on ';' and each item on ':' into id, rid, a box "x1,y1,x2,y2",
            // colorId and "px,py". Any short item or bad number makes takeIf return null for the
            // whole map; an empty string gives one empty item, which fails the part count.
            val list = bean.colorList?.split(";")

            if (list == null) {
                null
            } else {
                SparseArray<ColorRegion>().takeIf { sa ->
                    try {

                        var ok = true

                        for (item in list) {
                            val parts = item.split(":")

                            if (parts.size < 5) {
                                ok = false
                                break
                            }

                            val id = parts[0].toInt()
                            val rid = parts[1].toInt()
                            val xyParts = parts[2].split(",")

                            if (xyParts.size < 4) {
                                ok = false
                                break
                            }

                            var x1 = xyParts[0].toInt()
                            var y1 = xyParts[1].toInt()
                            var x2 = xyParts[2].toInt()
                            var y2 = xyParts[3].toInt()

                            // ---- 坐标换算 ----
                            if (x1 > x2) {
                                val t = x1
                                x1 = x2
                                x2 = t
                            }

                            // The flip maps y to height - y - 1 and swaps the ends. Example:
                            // height 100, y1=10, y2=30 gives y1=69, y2=89.
                            if (lb2rt) {
                                val t = height - y1 - 1
                                y1 = height - y2 - 1
                                y2 = t
                            }

                            // This sort is still needed when the axis is not flipped, because the
                            // input y values may come in either order.
                            if (y1 > y2) {
                                val t = y1
                                y1 = y2
                                y2 = t
                            }

                            // Each box grows by 16 pixels per side and is then clamped to the
                            // image. Example: width 200, x1=5, x2=190 becomes 0 and 199.
                            x1 -= 16
                            x2 += 16
                            y1 -= 16
                            y2 += 16

                            x1 = max(0, x1)
                            y1 = max(0, y1)

                            x2 = min(width - 1, x2)
                            y2 = min(height - 1, y2)

                            val colorId = parts[3].toInt()
                            val posParts = parts[4].split(",")

                            if (posParts.size < 2) {
                                ok = false
                                break
                            }

                            val px = posParts[0].toInt()
                            val py = posParts[1].toInt()

                            // Entries are keyed by rid, so a later item with the same rid replaces
                            // the earlier one.
                            sa.put(
                                rid,
                                ColorRegion(
                                    id,
                                    rid,
                                    x1,
                                    x2,
                                    y1,
                                    y2,
                                    colorId,
                                    px,
                                    py
                                )
                            )
                        }

                        ok
                    } catch (e: Throwable) {
                        false
                    }
                }
            }
        }

        System.currentTimeMillis()

        // ---------- groupList ----------
        System.currentTimeMillis()
        val colorListMap: SparseArray<ColorGroupInfo>? = run {
            // Each item is "id:hex:n1,n2,...". A '#' is prepended for Color.parseColor, so an
            // invalid hex color throws and makes the whole map null.
            val list = bean.groupList?.split(";")

            if (list == null) {
                null
            } else {
                SparseArray<ColorGroupInfo>().takeIf { sa ->
                    try {

                        var ok = true

                        for (item in list) {
                            val parts = item.split(":")

                            if (parts.size < 3) {
                                ok = false
                                break
                            }

                            val id = parts[0].toInt()
                            val color = Color.parseColor("#${parts[1]}")

                            val r =
                                parts[2].split(",").map { it.toInt() }

                            // Entries are keyed by group id; a duplicate id overwrites the earlier
                            // entry.
                            sa.put(id, ColorGroupInfo(ArrayList(r), id, color))
                        }

                        ok
                    } catch (e: Throwable) {
                        false
                    }
                }
            }
        }

        System.currentTimeMillis()

        // Both maps must parse; if either is null, loadSession returns null.
        return if (regionMap != null && colorListMap != null) {
            ColorDetailData(width, height, regionMap, colorListMap)
        } else {
            null
        }
    }
}
