/*
 * Static helpers for an Android app that move, copy, delete and size file trees, read and write
 * text or bytes from disk or the APK assets, check runtime permissions, load and save bitmaps,
 * count days, turn a Bundle into JSON and build a hex digest. Most helpers report failure by
 * returning false, null or a partial result instead of throwing. copyFile rethrows after closing
 * its streams, and moveFile relies on that to return false. readBytes and loadBitmap reach assets
 * and resources through ActivityHolder.appContext, and isAssetPath decides for both whether a
 * string is opened from assets or from the file system. The permission helpers act only while
 * ActivityHolder.currentActivity is a live activity.
 */
package app.dispatch2

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import privacy.consent.AppContextHolder as ActivityHolder
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object FileUtils {

    /**
     * Tries a cheap rename first and falls back to copy-then-delete when rename fails, for example
     * across file systems. Any exception, including one rethrown by copyFile, makes the result
     * false.
     */
    fun moveFile(sourceFile: File, destinationFile: File): Boolean {
        runCatching {
            destinationFile.parentFile?.takeIf { !it.exists() }?.mkdirs()

            if (!sourceFile.renameTo(destinationFile)) {
                copyFile(sourceFile, destinationFile)
                sourceFile.delete()
            }
        }.getOrElse { return false }

        return true
    }

    /**
     * Merges the source into the destination by moving entries rather than copying them, so the
     * source is emptied. It returns false only when the source is missing or an exception escapes.
     */
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File): Boolean {
        if (!sourceDirectory.exists()) return false
        destinationDirectory.takeIf { !it.exists() }?.mkdirs()

        runCatching {
            sourceDirectory.listFiles()?.let { files ->
                for (file in files) {
                    val dest = File(destinationDirectory, file.name)
                    // An existing target directory is merged recursively, anything else is moved.
                    if (dest.isDirectory) {
                        copyDirectory(file, dest)
                    } else {
                        moveFile(file, dest)
                    }
                }
                // File.delete removes a directory only when it is empty, so the source disappears
                // only if every entry was moved out of it.
                sourceDirectory.delete()
            }
        }.getOrElse { return false }

        return true
    }

    /**
     * A null or empty path yields false without touching the file system.
     */
    fun deletePath(path: String?, deleteSelf: Boolean): Boolean {
        return if (!path.isNullOrEmpty()) {
            deleteRecursive(File(path), deleteSelf)
        } else {
            false
        }
    }

    /**
     * Deletes depth first, and every child is deleted with deleteSelf true. The first child that
     * fails stops the walk with false. With deleteSelf false a directory is emptied but kept, and
     * a plain file is left alone with true returned.
     */
    fun deleteRecursive(file: File, deleteSelf: Boolean): Boolean {
        var success = true
        runCatching {
            if (file.isDirectory) {
                file.list()?.let { files ->
                    for (child in files) {
                        success = deleteRecursive(File(file, child), true)
                        // This non-local return leaves deleteRecursive straight out of
                        // runCatching's inline lambda, so later siblings stay in place.
                        if (!success) return false
                    }
                }
            }
            if (deleteSelf) {
                success = file.delete()
            }
        }.getOrElse { return false }

        return success
    }

    /**
     * Sums file lengths over the whole tree. A plain file or an unlistable directory has listFiles
     * null and adds 0, so dirSize of a single file is 0, not its length.
     */
    fun dirSize(file: File): Long {
        var size: Long = 0
        try {
            file.listFiles()?.let { files ->
                for (child in files) {
                    size += if (child.isDirectory) {
                        dirSize(child)
                    } else {
                        child.length()
                    }
                }
            }
        } catch (e: Exception) {
            // keep the size counted so far
        }
        return size
    }

    /**
     * Copies with one FileChannel.transferTo from offset 0 into a truncated destination. Unlike
     * the other helpers, it closes both streams and then rethrows, so callers see the failure.
     */
    fun copyFile(sourceFile: File, destinationFile: File) {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null

        runCatching {
            destinationFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
            inputStream = FileInputStream(sourceFile)
            outputStream = FileOutputStream(destinationFile)

            val inputChannel = inputStream!!.channel
            val outputChannel = outputStream!!.channel
            inputChannel.transferTo(0, inputChannel.size(), outputChannel)
        }.getOrElse {
            closeQuietly(inputStream)
            closeQuietly(outputStream)
            throw it
        }

        closeQuietly(inputStream)
        closeQuietly(outputStream)
    }

    /**
     * Empty text returns before the file is opened, so an existing file keeps its old content.
     * Otherwise the file is overwritten, not appended to, with UTF-8 bytes, and write errors are
     * dropped.
     */
    fun writeText(path: String?, text: String) {
        if (text.isEmpty()) return

        val bytes = text.toByteArray()
        val length = bytes.size

        if (!path.isNullOrEmpty()) {
            var outputStream: FileOutputStream? = null
            try {
                val file = File(path)
                file.parentFile?.takeIf { !it.exists() }?.mkdirs()

                outputStream = FileOutputStream(file)
                outputStream!!.write(bytes, 0, length)
                outputStream!!.flush()
            } catch (e: Exception) {
                // write failures are ignored
            } finally {
                closeQuietly(outputStream)
            }
        }
    }

    /**
     * Decodes the bytes as UTF-8, matching writeText, and gives null when readBytes finds nothing.
     */
    fun readText(path: String?): String? {
        return readBytes(path)?.let { String(it) }
    }

    /**
     * Asset paths are tried first, then existing files. A missing file returns null from inside
     * the try, and finally still closes both streams. Only IOException becomes null; other
     * exceptions propagate.
     */
    fun readBytes(path: String?): ByteArray? {
        val outputStream = ByteArrayOutputStream()

        // var, чтобы поток можно было закрыть в finally
        var inputStream: InputStream? = null

        return try {
            inputStream = if (isAssetPath(path)) {
                ActivityHolder.appContext.assets.open(path!!.removePrefix("file:///android_asset/"))
            } else if (fileExists(path)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Files.newInputStream(Paths.get(path))
                } else {
                    FileInputStream(path)
                }
            } else {
                return null // Прерываем выполнение, если файл не найден
            }

            if (inputStream != null) {
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Copies in 4096-byte chunks until read returns -1.
                while (inputStream!!.read(buffer, 0, 4096).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.toByteArray()
            } else {
                null
            }
        } catch (e: IOException) {
            null
        } finally {
            closeQuietly(outputStream)
            closeQuietly(inputStream)
        }
    }

    fun isAssetPath(path: String?): Boolean {
        if (path == null) return false
        if (path.trim { it <= ' ' }.isEmpty()) return false
        if (path.startsWith("/")) return false
        if (path.startsWith("content://")) return false
        if (path.startsWith("http")) return false
        if (path.startsWith("file://") && !path.startsWith("file:///android_asset")) return false
        return true
    }

    /**
     * Requests only the permissions not yet granted, with request code 0, so the result arrives in
     * the current activity's onRequestPermissionsResult. Nothing happens without a live activity.
     */
    @JvmStatic
    fun requestPermissions(vararg permissionList: String) {
        val activity = ActivityHolder.currentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val missingPermissions = permissionList.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }

        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missingPermissions.toTypedArray(), 0)
        }
    }

    /**
     * Gives false whenever there is no live current activity, even if the app holds the
     * permission.
     */
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        val activity = ActivityHolder.currentActivity
        val hasValidActivity = activity != null && !activity.isFinishing && !activity.isDestroyed

        return hasValidActivity && ContextCompat.checkSelfPermission(activity!!, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Parses dotted decimal text into raw bytes, and toByte keeps the low eight bits, so 255
     * becomes -1, the same bit pattern. Trailing empty parts are dropped, so 10.0.0.1. gives four
     * bytes. Four bytes make an IPv4 address and sixteen an IPv6 one. Any other count, a
     * non-numeric part or a null address ends in null. host is attached as the name without any
     * lookup.
     */
    fun toInetAddress(host: String?, address: String?): InetAddress? {
        return runCatching {
            val parts = address!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            val addressBytes = ByteArray(parts.size)
            for (i in parts.indices) {
                addressBytes[i] = parts[i].toInt().toByte()
            }
            InetAddress.getByAddress(host, addressBytes)
        }.getOrNull()
    }

    /**
     * An Int source is a raw resource id and a String is an asset or file path; null or any other
     * type gives null. Errors are swallowed, so if scaling throws after decoding, the unscaled
     * bitmap is returned.
     */
    fun loadBitmap(width: Int, height: Int, source: Any?): Bitmap? {
        if (source == null) return null

        var originalBitmap: Bitmap? = null
        runCatching {
            val inputStream = when (source) {
                is Int -> ActivityHolder.appContext.resources.openRawResource(source)
                is String -> {
                    if (isAssetPath(source)) {
                        ActivityHolder.appContext.assets.open(source.removePrefix("file:///android_asset/"))
                    } else {
                        FileInputStream(source)
                    }
                }
                else -> null
            }

            inputStream?.use { stream ->
                originalBitmap = BitmapFactory.decodeStream(stream)

                originalBitmap?.let { bitmap ->
                    if (width > 0 && height > 0 && (bitmap.width != width || bitmap.height != height)) {
                        originalBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                    }
                }
            }
        }
        return originalBitmap
    }

    /**
     * Deletes any existing file first, then writes at quality 70. It returns true only when
     * compress reports success.
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false

        var outputStream: FileOutputStream? = null
        var success = false

        runCatching {
            val file = File(filePath)
            file.parentFile?.takeIf { !it.exists() }?.mkdirs()

            if (file.exists()) {
                file.delete()
            }

            outputStream = FileOutputStream(file)

            // Configs with an alpha channel are saved as PNG; others, such as RGB_565, are saved
            // as JPEG.
            val isTransparent = when (bitmap.config) {
                Bitmap.Config.ARGB_8888,
                Bitmap.Config.ARGB_4444,
                Bitmap.Config.ALPHA_8 -> true
                else -> false
            }

            val format = if (isTransparent) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            if (bitmap.compress(format, 70, outputStream)) {
                outputStream?.flush()
                success = true
            }
        }.getOrElse {
            closeQuietly(outputStream)
            return false
        }

        // A failing close does not change the result
        runCatching { outputStream?.close() }

        return success
    }

    /**
     * Counts calendar days from thisMills to otherMills using UTC calendar fields, with a negative
     * result when other is earlier. -1 is also returned if any step throws.
     */
    fun daysBetween(thisMills: Long, otherMills: Long): Int {
        runCatching {
            // Formatting to yyyy-MM-dd and parsing back replaces each calendar's time before the
            // day-of-year fields are read.
            val format = SimpleDateFormat("yyyy-MM-dd")

            val timeZoneUtc = TimeZone.getTimeZone("UTC")
            val calendar = Calendar.getInstance(timeZoneUtc)
            calendar.timeInMillis = thisMills

            format.parse(format.format(calendar.time))?.let {
                calendar.time = it
            }

            val otherCalendar = Calendar.getInstance(timeZoneUtc)
            otherCalendar.timeInMillis = otherMills

            format.parse(format.format(otherCalendar.time))?.let {
                otherCalendar.time = it
            }

            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            val targetDayOfYear = otherCalendar.get(Calendar.DAY_OF_YEAR)
            var year = calendar.get(Calendar.YEAR)
            val targetYear = otherCalendar.get(Calendar.YEAR)

            // Whole years between the two are added as 365 or 366 days, and the day-of-year
            // difference covers the rest. Example: 2023-12-31 (day 365) to 2024-01-01 (day 1)
            // gives daysSum 365, since 2023 is not leap, and a result of 1 - 365 + 365 = 1.
            if (year != targetYear) {
                var daysSum = 0
                while (year < targetYear) {
                    val isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
                    daysSum += if (isLeapYear) 366 else 365
                    year++
                }
                // Going backwards, the year is decremented before its length is subtracted, so the
                // earlier year's length counts. Example: 2024-01-01 to 2023-12-31 gives 365 - 1 -
                // 365 = -1.
                while (year > targetYear) {
                    year--
                    val isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
                    daysSum -= if (isLeapYear) 366 else 365
                }
                return targetDayOfYear - dayOfYear + daysSum
            } else {
                return targetDayOfYear - dayOfYear
            }
        }

        return -1
    }

    /**
     * Keeps only Boolean, Number, String and nested Bundle values; other types and nulls are
     * skipped. A nested Bundle is stored as its JSON text inside a string, so key a holding b=1
     * gives {"a":"{\"b\":1}"}.
     */
    fun bundleToJson(bundle: Bundle?): String? {
        if (bundle == null) return null

        val jsonObject = JsonObject()
        try {
            for (key in bundle.keySet()) {
                val value = bundle[key]

                when (value) {
                    is Bundle -> {
                        val nestedJson = bundleToJson(value)
                        jsonObject.add(key, nestedJson?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
                    }
                    is Boolean -> jsonObject.add(key, JsonPrimitive(value))
                    is Number -> jsonObject.add(key, JsonPrimitive(value))
                    is String -> jsonObject.add(key, JsonPrimitive(value))
                }
            }
        } catch (e: Exception) {
            // stop at the first failure and keep what was collected
        }
        return jsonObject.toString()
    }

    /**
     * Accepts null and drops any close failure.
     */
    fun closeQuietly(closeable: Closeable?) {
        runCatching { closeable?.close() }
    }

    /**
     * Gives true for directories as well as files. Any exception from exists gives false.
     */
    fun fileExists(path: String?): Boolean {
        return if (!path.isNullOrEmpty()) {
            runCatching { File(path).exists() }
                .getOrElse { false }
        } else {
            false
        }
    }

    @JvmField
    val HEX_DIGITS = charArrayOf()

    /**
     * Each digest byte becomes two characters indexed from HEX_DIGITS, high nibble first. Byte
     * 0x3C gives indices 3 then 12, so the text is twice the digest length. Any exception returns
     * the empty string.
     */
    fun digestHex(str: String): String {
        try {
            val bytes = str.toByteArray()
            val digest = MessageDigest.getInstance("")
            digest.reset()
            digest.update(bytes)
            val hash = digest.digest()

            val charArray = CharArray(hash.size shl 1)
            var i = 0
            for (byte in hash) {
                charArray[i++] = HEX_DIGITS[(byte.toInt() and 0xF0) ushr 4]
                charArray[i++] = HEX_DIGITS[byte.toInt() and 0x0F]
            }
            return String(charArray)
        } catch (e: Exception) {
            // fall back to an empty result
        }
        return ""
    }
}
