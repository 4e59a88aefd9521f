/*
 * Turns a cached coloring image into a saved JPEG and shares images. loadScaledImageUri uses the
 * colored file if it exists, otherwise the cap path. It decodes that file scaled down to about
 * width*height pixels and can add a watermark in the bottom-left corner. It then passes the bitmap
 * to saveBitmapToGallery, which names it by timestamp. storeImage writes it either into MediaStore
 * or into a cache "share" folder served through FileProvider. The content uri it returns can go to
 * shareImage, and failures along the way give null instead of throwing.
 */
package app.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import com.melnelia.mandalacolor.R
import app.color.model.ColorFileCache
import android.content.ContentValues
import android.provider.MediaStore
import app.storage.StoreInfo
import app.storage.ImageSaveTarget
import app.storage.StoreParams
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import privacy.consent.AppContextHolder
import screen.ScreenUtils
import app.dispatch2.FileUtils as StreamUtils

object ImageSaver {

    /** 触发系统分享面板 */
    fun shareImage(uri: Uri): Boolean {
        // Sharing needs a live activity to start the chooser from, so a missing, finishing or
        // destroyed activity gives false and nothing is sent.
        val activity = AppContextHolder.currentActivity
            ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return false
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        activity.startActivity(Intent.createChooser(intent, "Share"))
        return true
    }

    // ----------------------- 工具方法 -----------------------

    fun createImageFileName(): String {
        // Names have one-second resolution, so two saves within the same second get the same name.
        return "image_${SimpleDateFormat("yyyy_MM_dd_HHmmss").format(Date(System.currentTimeMillis()))}"
    }

    /**
     * Returns true when the timestamp falls between today's local midnight (inclusive) and 24
     * hours after it (exclusive).
     */
    fun isToday(timestamp: Long): Boolean {
        val c = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = c.timeInMillis
        return timestamp >= start && timestamp < start + 24L * 60 * 60 * 1000
    }

    /**
     * 保存 Bitmap（可选：是否加水印由外部完成；保存只负责写入）
     *
     * @param bitmap 要保存的 Bitmap（若带水印，请传带水印后的 bitmap）
     * @param saveToGallery 是否保存到系统相册（true=GALLERY，false=TEMP）
     * @return 成功返回 Uri，失败返回 null
     */
    fun saveBitmapToGallery(bitmap: Bitmap, saveToGallery: Boolean): Uri? {
        // TEMP goes to the app cache for sharing, and GALLERY goes to the public image collection.
        val target = if (saveToGallery) ImageSaveTarget.GALLERY else ImageSaveTarget.TEMP
        val displayName = createImageFileName()

        // 仅保存到 TEMP 时 autoDelTemp 为 true
        val result = storeImage(bitmap,StoreParams(
            type = target,
            name = displayName,
            autoDelTemp = !saveToGallery
        )
        )

        return result?.uri
    }

    fun loadScaledImageUri(
        width: Int,
        height: Int,
        useMask: Boolean,
        saveToGallery: Boolean,
        key: String
    ): Uri? {
        // The colored path is checked and then fetched again, so it is read twice; when it is
        // missing, the cap path is used, and that can be null, which skips decoding.
        val imageKey = key

        // 1. 优先取涂色后缓存
        val coloredPath =
            if (app.dispatch2.FileUtils.fileExists(ColorFileCache.getColoredPath(imageKey)))
                ColorFileCache.getColoredPath(imageKey)
            else
                ColorFileCache.getCapPath(imageKey)

        val context = AppContextHolder.appContext

        // 2. 解码缩放（RGB_565，可变 Bitmap），失败时为 null
        var bmp: Bitmap? = null
        if (coloredPath != null) {
            val isAsset = app.dispatch2.FileUtils.isAssetPath(coloredPath)
            var stream: InputStream? = null
            try {
                val options = BitmapFactory.Options()
                options.inMutable = true
                // A non-positive width or height turns off downsampling, so the image decodes at
                // full size.
                if (width <= 0 || height <= 0) {
                    options.inSampleSize = 1
                } else {
                    // 先只读取尺寸，计算采样率
                    options.inJustDecodeBounds = true
                    stream = if (!isAsset) {
                        FileInputStream(coloredPath)
                    } else {
                        try {
                            context.assets.open(coloredPath)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels
                    // are allocated, and the stream is used up, which is why it is opened again
                    // below.
                    BitmapFactory.decodeStream(stream, null, options)
                    if (stream != null) StreamUtils.closeQuietly(stream)
                    val maxPixels = width * height
                    val outWidth = options.outWidth.toDouble()
                    val outHeight = options.outHeight.toDouble()
                    var initialSize = if (maxPixels == -1) {
                        1
                    } else {
                        // The sample size is the square root of source pixels over the pixel
                        // budget. For a 4000x3000 source and 1000x750 requested: sqrt(12,000,000 /
                        // 750,000) = 4.
                        Math.ceil(Math.sqrt(outWidth * outHeight / maxPixels)).toInt()
                    }
                    if (128 >= initialSize && maxPixels == -1) {
                        initialSize = 1
                    }
                    // 8 以内取 2 的幂，否则向上取 8 的倍数
                    val sampleSize: Int
                    // The value is rounded up to a power of two up to 8, for example 4 stays 4 and
                    // 5 becomes 8. Above 8 it rounds up to a multiple of 8, for example 10 becomes
                    // 16.
                    if (initialSize <= 8) {
                        var size = 1
                        while (size < initialSize) {
                            size = size shl 1
                        }
                        sampleSize = size
                    } else {
                        sampleSize = (initialSize + 7) / 8 * 8
                    }
                    options.inSampleSize = sampleSize
                }
                stream = if (!isAsset) {
                    FileInputStream(coloredPath)
                } else {
                    try {
                        context.assets.open(coloredPath)
                    } catch (e: Exception) {
                        null
                    }
                }
                options.inJustDecodeBounds = false
                // RGB_565 drops alpha and uses 2 bytes per pixel, half of ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                bmp = BitmapFactory.decodeStream(stream, null, options)
            } catch (throwable: Throwable) {
                // Any decode failure, including running out of memory, leaves bmp null, so nothing
                // is saved and the method returns null.
                bmp = null
            } finally {
                // Closes the second stream; the first one was closed right after the bounds pass.
                StreamUtils.closeQuietly(stream)
            }
        }

        // 3. 加水印（可选）；取不到水印图或无法绘制时不返回图片
        if (useMask) {
            val watermark = ScreenUtils.getDrawableBitmap(R.drawable.img_watermark)
            val src = bmp
            bmp = if (src != null && watermark != null) {
                // 水印放在左下角，边距为图片宽高的 4%，大小为图片短边的 1/5
                val target: Bitmap? = if (src.isMutable) {
                    src
                } else {
                    try {
                        Bitmap.createBitmap(src.width, src.height, src.config!!)
                    } catch (throwable: Throwable) {
                        null
                    }
                }
                if (target != null) {
                    val canvas = Canvas(target)
                    // Example with a 1000x800 source and a 200x100 watermark: ratio = 800/5/200 =
                    // 0.8, so rect is 160x80, marginX is 40, marginY is 32 and top = 800-80-32 =
                    // 688.
                    val ratio = Math.min(src.width, src.height) / 5.0f /
                        Math.max(watermark.width, watermark.height)
                    val rect = Rect(0, 0, (watermark.width * ratio).toInt(), (ratio * watermark.height).toInt())
                    val marginY = src.height * 0.04f
                    val marginX = src.width * 0.04f
                    val top = src.height - rect.height() - marginY
                    // A newly created copy starts blank, so the source is painted onto it before
                    // the watermark.
                    if (target != src) {
                        canvas.drawBitmap(src, 0.0f, 0.0f, null)
                    }
                    // Translating moves rect's origin at (0,0) to the margin corner, so the
                    // watermark lands at the bottom left.
                    canvas.translate(marginX, top)
                    canvas.drawBitmap(watermark, null, rect, null)
                }
                target
            } else {
                null
            }
        }

        // 4. 保存
        return bmp?.let { saveBitmapToGallery(it, saveToGallery) }
    }

    fun formatDateTime(time: Long): String {
        // A new formatter per call; SimpleDateFormat is not thread-safe to share.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        return format.format(Date(time))
    }

    /**
     * Writes bitmap as a JPEG under params.name: a GALLERY image into MediaStore images, a TEMP one
     * into the app's cache (with autoDelTemp the earlier temporary copies go first). Returns its
     * content uri, which the share sheet can read; null when the insert or the write fails.
     */
    private fun storeImage(bitmap: Bitmap, params: StoreParams): StoreInfo? {
        val context = AppContextHolder.appContext
        if (params.type == ImageSaveTarget.TEMP) {
            val dir = File(context.cacheDir, "share")
            // With autoDelTemp, earlier files in the share folder are deleted first, so only the
            // newest temporary image stays there.
            if (params.autoDelTemp) dir.listFiles()?.forEach { it.delete() }
            val file = File(dir.apply { mkdirs() }, "${params.name}.jpg")
            return try {
                // compress returns false on failure, and that is passed on as null instead of a
                // uri to a partial file.
                if (!FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, params.quality, it) }) return null
                // The authority must match the FileProvider declared as packageName.fileprovider,
                // or getUriForFile throws and the catch returns null.
                StoreInfo(file.path, FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            } catch (e: Exception) {
                null
            }
        }
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${params.name}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // A null output stream also counts as not written.
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, params.quality, it) } == true
            if (!written) {
                // Removes the empty MediaStore entry made by insert so a failed save leaves no
                // blank gallery item.
                resolver.delete(uri, null, null)
                return null
            }
            StoreInfo(uri = uri)
        } catch (e: Exception) {
            null
        }
    }

}
