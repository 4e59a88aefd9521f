/*
 * Runs one of many small, unrelated jobs chosen by an integer kind, so a single object can serve
 * as the () -> Any? callback for each of them. Each kind casts the stored target to the type it
 * expects. It then does one of three things: forwards a fixed action or intent to the target,
 * reads and converts a value from it, or computes a result. The back-press kind reads and writes
 * BackPressTracker.lastPressTime, which persists between calls. The largest kind decodes an image
 * stream with BitmapFactory in up to three reads of the same buffered data (bounds, EXIF
 * orientation, full decode) and then applies any flip or rotation.
 */
package app.library.ui

import action.ScreenAction
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.exifinterface.media.ExifInterface
import backpress.BackPressTracker
import com.chartboost.sdk.impl.i7
import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.model.ColorDetail
import com.melnelia.mandalacolor.model.MyGalleryData
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.vast.VastAdRenderer
import compat.BitmapOptionsCompat
import controller.ScreenController
import converter.Converter
import counter.Counter
import decode.BitmapDecodeTask
import coil.decode.DecodeResult
import decode.DecodeUtils
import decode.ExceptionCatchingSource
import decode.ExifInputStream
import decode.ExifOrientation
import decode.ExifUtils
import coil.decode.ResourceMetadata
import device.MemoryInfo
import device.MemoryTier
import dimension.Dimensions
import errors.UnmatchedBranchException
import holder.ValueHolder
import imaging.SourceMetadata
import java.io.InputStream
import java.util.ArrayList
import listaction.PrimaryAction
import listaction.SecondaryAction
import listcontrol.PrimaryController
import listcontrol.SecondaryController
import loader.ComponentOwner
import math.Rounding
import menu.MenuController
import menuaction.MenuAction
import okio.BufferedSource
import okio.buffer
import page.PageController
import pageaction.PageAction
import app.premium.model.BottomButtonLambda
import app.premium.model.PremiumViewModel
import request.SharedComponent
import app.cache3.StringResources as Strings
import app.settings2.QueryBillingIntent
import app.settings2.WinterSettingsViewModel
import coil.size.Scale
import coil.size.Size
import state.StateReader
import app.util.ToastHelper
import wrap.ValueWrapper
import wrap.WrappedValue

/**
 * Deferred action that runs the work selected by [kind] against [target].
 */
class ActionRunner(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * A target whose runtime type does not match the cast for its kind throws ClassCastException.
     * Nothing checks the pairing when the object is built, so a wrong kind only fails here, on
     * invocation.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val action = ScreenAction.INSTANCE
            (target as ScreenController).handle(action)
            // Returning Unit keeps the result uniform for kinds that only cause side effects;
            // kinds 6, 9, 10, 16, 19 and 20 follow the same pattern.
            Unit
        }

        // The state's current value must be a Number; for example, an Int 3 becomes 3.0f.
        1 -> ((target as State<*>).value as Number).toFloat()

        2 -> {
            // Splits the number into its decimal digits, most significant first;
            // values below 10 give a single entry (0 for values that are not positive).
            val digits = ArrayList<Int>()
            var n: Int = (target as Counter).count
            if (n < 10) {
                if (n > 0) {
                    digits.add(n)
                } else {
                    digits.add(0)
                }
            } else {
                // The modulo loop yields digits least significant first, and inserting each at
                // index 0 reverses that. Example: 1204 inserts 4, 0, 2, 1 in turn, giving [1, 2,
                // 0, 4].
                while (n != 0) {
                    digits.add(0, n % 10)
                    n /= 10
                }
            }
            digits.toList()
        }

        3 -> {
            // Classifies the device by its memory size in gigabytes.
            val totalBytes = (target as MemoryInfo).totalMemory
            // The two Long divisions truncate to whole mebibytes before the final Float division.
            // For example, 4294967296 bytes gives 4096 / 1024.0 = 4.0, which lands in Mid.
            val gigabytes = totalBytes / 1024L / 1024L / 1024.0F
            // At the boundaries, exactly 6.0 is Mid, exactly 3.0 falls to Low, and anything above
            // 6.0 is High.
            if (gigabytes > 6.0F) {
                MemoryTier.High
            } else if (gigabytes > 3.0F && gigabytes <= 6.0F) {
                MemoryTier.Mid
            } else {
                MemoryTier.Low
            }
        }

        4 -> {
            Converter.convert((target as ValueHolder).read())
        }

        5 -> {
            // The back press handler. A first press, or one more than 3s after the last,
            // only shows the exit hint; a second press within 3s finishes the Activity.
            if (BackPressTracker.lastPressTime <= 0L) {
                // A stored value of zero or less means no press is pending. The tracker is reset
                // to 0 after a finishing press, so the next press starts a new cycle.
                BackPressTracker.lastPressTime = SystemClock.uptimeMillis()
                ToastHelper.show(Strings.exit_app_tips)
            } else if (Math.abs(SystemClock.uptimeMillis() - BackPressTracker.lastPressTime) >= 3000L) {
                // Reached when the gap is 3000 ms or more, for example presses at uptime 10000 and
                // 14000. The new time opens a fresh window and the hint is shown again.
                BackPressTracker.lastPressTime = SystemClock.uptimeMillis()
                ToastHelper.show(Strings.exit_app_tips)
            } else {
                // The timestamp is cleared before finishing, so even a null target, where finish
                // is skipped, resets the cycle.
                BackPressTracker.lastPressTime = 0L
                val activity = target as Activity?
                activity?.finish()
            }
            Unit
        }

        6 -> {
            val action = PageAction.INSTANCE
            (target as PageController).handle(action)
            Unit
        }

        7 -> {
            // Maps a ColorProgressChangeEvent to a MyGalleryData entry.
            val colorDetail: ColorDetail = (target as ColorProgressChangeEvent).colorDetail
            val paintId = colorDetail.paintId
            val colorBean = colorDetail.colorBean
            val colorAttribute = colorDetail.colorAttribute
            // The three fields are copied across unchanged.
            MyGalleryData(paintId, colorBean, colorAttribute)
        }

        8 -> {
            // Decodes the image with BitmapFactory, applying the EXIF flip/rotation and
            // sampling the bitmap towards the requested size.
            val options = BitmapFactory.Options()
            val task = target as BitmapDecodeTask
            val imageSource = task.imageSource
            val exceptionSource = ExceptionCatchingSource(
                imageSource.source()
            )
            // Every read goes through this one buffered source. The bounds and EXIF reads use
            // peek(), so their bytes stay in the buffer and the final decode starts from the first
            // byte.
            val bufferedSource: BufferedSource = exceptionSource.buffer()
            // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight, outMimeType
            // and, on API 26 and later, outConfig without allocating pixels. Those fields drive
            // every later choice.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
            val boundsException = exceptionSource.exception
            // Any exception the wrapper holds after this read is thrown before decoding continues.
            // The same check follows the EXIF read and the final decode.
            if (boundsException != null) {
                throw boundsException
            }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            // The policy's ordinal picks the EXIF handling: 0 ignores orientation, 1 reads it only
            // for MIME types in ExifUtils.SUPPORTED_MIME_TYPES, and 2 always reads it. Any other
            // ordinal throws UnmatchedBranchException.
            val policyOrdinal = task.orientationPolicy.ordinal
            val exifOrientation: ExifOrientation =
                if (policyOrdinal == 0) {
                    ExifOrientation.NONE
                } else if (policyOrdinal == 1 && (outMimeType == null || !ExifUtils.SUPPORTED_MIME_TYPES.contains(
                        outMimeType
                    ))
                ) {
                    ExifOrientation.NONE
                } else if (policyOrdinal == 1 || policyOrdinal == 2) {
                    val stream: InputStream = bufferedSource.peek().inputStream()
                    val exif = ExifInterface(ExifInputStream(stream))
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    // These are the standard EXIF orientation codes that include a mirror.
                    // Combined with the rotation mapping below, code 7 gives a flip plus 90
                    // degrees and code 3 gives 180 with no flip. A missing tag defaults to
                    // ORIENTATION_NORMAL, which means no flip and 0 degrees.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotation = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifOrientation(flipped, rotation)
                } else {
                    throw UnmatchedBranchException(0)
                }
            val exifException = exceptionSource.exception
            if (exifException != null) {
                throw exifException
            }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val decodeOptions = task.options
            if (sdkInt >= 26) {
                val space: ColorSpace? = decodeOptions.colorSpace
                if (space != null) {
                    BitmapOptionsCompat.setPreferredColorSpace(options, space)
                }
            }
            options.inPremultiplied = decodeOptions.premultipliedAlpha
            val rotationDegrees = exifOrientation.rotationDegrees
            var config: Bitmap.Config? =
                decodeOptions.config
            val isFlipped = exifOrientation.isFlipped
            // The transform step below creates a new bitmap with the decoded config and draws into
            // it through a Canvas. So whenever a flip or rotation is pending, a null or hardware
            // config is replaced by ARGB_8888.
            if (isFlipped || rotationDegrees > 0) {
                if (config == null || SourceMetadata.isHardware(
                        config
                    )
                ) {
                    config = Bitmap.Config.ARGB_8888
                }
            }
            // RGB_565 is chosen only for JPEG, which has no alpha channel, and only when the
            // config at this point is ARGB_8888.
            if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            options.inPreferredConfig =
                if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
            val metadata = imageSource.metadata
            val isResource = metadata is ResourceMetadata
            val context: Context = decodeOptions.context
            val size = decodeOptions.size
            // A resource requested at its original size is scaled like a resource, from the
            // density in its metadata to the display density, with no subsampling.
            if (isResource && size == Size.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = (metadata as ResourceMetadata).density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                // If the bounds read gives a width or height of zero or less, sampling and scaling
                // stay off.
                val outWidth = options.outWidth
                if (outWidth > 0) {
                    // The source size as it will be shown: width and height swap
                    // when the EXIF rotation is 90 or 270 degrees.
                    val outHeight = options.outHeight
                    if (outHeight > 0) {
                        val srcWidth: Int
                        val srcHeight: Int
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            srcWidth = outHeight
                            srcHeight = outWidth
                        } else {
                            srcWidth = outWidth
                            srcHeight = outHeight
                        }
                        val original = Size.ORIGINAL
                        val isOriginal = size == original
                        val scale =
                            decodeOptions.scale
                        val dstWidth = if (isOriginal) {
                            srcWidth
                        } else {
                            Dimensions.toPx(
                                size.width, scale
                            )
                        }
                        val dstHeight = if (size == original) {
                            srcHeight
                        } else {
                            Dimensions.toPx(
                                size.height, scale
                            )
                        }
                        // Each sample is the largest power of two not above the integer ratio of
                        // source to target. Example: a 4000x3000 source with a 1000x1000 target
                        // gives 4 and 2. FIT takes 4 so both sides fit inside the target; FILL
                        // takes 2 so both sides still cover it.
                        val widthSample =
                            Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample =
                            Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            Scale.FILL -> Math.min(widthSample, heightSample)
                            Scale.FIT -> Math.max(widthSample, heightSample)
                        }
                        // A source smaller than the target gives a ratio of 0, and
                        // highestOneBit(0) is 0, so the sample is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // These are the scale factors still needed after subsampling. Continuing
                        // the example, FIT with sample 4 gives 1.0 and 1.333 and takes the
                        // minimum, 1.0, so no density scaling is set. FILL with sample 2 gives 0.5
                        // and 0.667 and takes the maximum, 0.667.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        var scaleFactor: Double = when (scale) {
                            Scale.FILL -> Math.max(widthScale, heightScale)
                            Scale.FIT -> Math.min(widthScale, heightScale)
                        }
                        // When an inexact size is allowed, the decode never upscales; the bitmap
                        // stays at its sampled size instead.
                        if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isExact = scaleFactor == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                            // pinned at Integer.MAX_VALUE and the other is set from the factor.
                            // The large values keep the rounded ratio close to scaleFactor; for
                            // 0.667, inTargetDensity becomes about two thirds of
                            // Integer.MAX_VALUE.
                            if (scaleFactor > 1.0) {
                                options.inDensity =
                                    Rounding.roundToInt(
                                        Integer.MAX_VALUE / scaleFactor
                                    )
                                options.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                options.inDensity = Integer.MAX_VALUE
                                options.inTargetDensity =
                                    Rounding.roundToInt(
                                        Integer.MAX_VALUE * scaleFactor
                                    )
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes the buffered source once the decode returns or throws.
            val bitmap: Bitmap? = bufferedSource.use {
                BitmapFactory.decodeStream(it.inputStream(), null, options)
            }
            val decodeException = exceptionSource.exception
            if (decodeException != null) {
                throw decodeException
            }
            if (bitmap == null) {
                throw java.lang.IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode" + " the image data read from the input source (e.g. network, disk, or memory)" + " as it's not encoded as a valid image format."
                )
            }
            // The bitmap's density is set to the display density, so a BitmapDrawable built with
            // the same resources draws it at its pixel size without rescaling.
            bitmap.density = context.resources.displayMetrics.densityDpi
            var result: Bitmap = bitmap
            if (isFlipped || rotationDegrees > 0) {
                // The flip and rotation both pivot on the centre, and the mapped bounds are then
                // shifted back to the origin. Example: a 400x300 bitmap rotated 90 degrees maps to
                // bounds from (50,-50) to (350,350). It is translated by (-50, 50) and fits a
                // 300x400 target.
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0F
                val centerY = bitmap.height / 2.0F
                if (isFlipped) {
                    matrix.postScale(-1.0F, 1.0F, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                val bounds = RectF(0.0F, 0.0F, width, height)
                matrix.mapRect(bounds)
                val left = bounds.left
                if (left != 0.0F || bounds.top != 0.0F) {
                    matrix.postTranslate(-left, -bounds.top)
                }
                val transformed: Bitmap
                // Quarter turns swap the new bitmap's width and height, and a null decoded config
                // falls back to ARGB_8888.
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    transformed = Bitmap.createBitmap(
                        bitmap.height,
                        bitmap.width,
                        bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                } else {
                    transformed = Bitmap.createBitmap(
                        bitmap.width,
                        bitmap.height,
                        bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                }
                Canvas(transformed).drawBitmap(
                    bitmap, matrix, DecodeUtils.PAINT
                )
                // The source bitmap is recycled once it has been drawn, so only the transformed
                // copy is returned.
                bitmap.recycle()
                result = transformed
            }
            val resources: Resources = context.resources
            val drawable = BitmapDrawable(resources, result)
            // The result is flagged as sampled when the decode either subsampled or
            // density-scaled, so a caller can tell the drawable's size differs from the source.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            DecodeResult(drawable, isSampled)
        }

        9 -> {
            val action = PrimaryAction.INSTANCE
            (target as PrimaryController).handle(action)
            Unit
        }

        10 -> {
            val action = SecondaryAction.INSTANCE
            (target as SecondaryController).handle(action)
            Unit
        }

        11 -> {
            RenlaRixBannerAd.IIILLlIi1IilI(target as RenlaRixBannerAd)
        }

        12 -> {
            RenlaRixInterstitialAd.IlLL11iiiIlLL(target as RenlaRixInterstitialAd)
        }

        13 -> {
            RenlaRixOmniAd.II1IlLi1iL(target as RenlaRixOmniAd)
        }

        14 -> {
            RenlaRixRewardedAd.IIILLlIi1IilI(target as RenlaRixRewardedAd)
        }

        15 -> {
            VastAdRenderer.i1lLLiILI(target as VastAdRenderer)
        }

        16 -> {
            val action = BottomButtonLambda
            (target as PremiumViewModel).handleIntent(action)
            Unit
        }

        // Float.toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
        17 -> {
            (target as MutableFloatState).floatValue.toInt()
        }

        18 -> {
            (target as StateReader).read()
        }

        19 -> {
            val action = MenuAction.INSTANCE
            (target as MenuController).handle(action)
            Unit
        }

        20 -> {
            val action = QueryBillingIntent
            (target as WinterSettingsViewModel).handleIntent(action)
            Unit
        }

        21 -> {
            // The animation value must be a Number and is converted to Float, the same conversion
            // as kind 1.
            val animationState = target as InfiniteTransition.TransitionAnimationState<*, *>
            (animationState.value as Number).toFloat()
        }

        22 -> {
            val value = target as WrappedValue
            ValueWrapper(value)
        }

        23 -> {
            val id = (target as i7).b()
            id
        }

        else -> {
            (target as ComponentOwner).lazyComponent.value as SharedComponent
        }
    }
}
