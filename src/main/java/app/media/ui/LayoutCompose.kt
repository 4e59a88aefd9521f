package app.media.ui

import app.debug.DebugLog
import app.config.RegistryCache as LoadState
import com.google.android.gms.tasks.OnFailureListener

/* Imports of the SDK roles kept in comments below (their types are not on the classpath):
import app.dispatch.ColorDetails
import app.failure.BottomButtonLambda
import app.work.task.MainThreadExecutor
import collect.ArrayCollection
import collect.CollectionBase
import collect.RegularArrayCollection
import components.DependencyFactory
import components.QualifiedKey
import conditions.IntCondition
import div.runtime.DivRuntimeHost
import extensions.ConstructorProvider
import loading.LoadState
import media.AppConfig
import media.BundleCreator
import media.BundleValue
import results.ResultEvent
import results.ResultListener
import text.Caption
import tracks.ColorPurchaseInfo
import tracks.MediaTrackGroup
import tracks.TrackReference
import util.BundleListUtil
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.Layout

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EasingFunctionsKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.Y9

import java.lang.reflect.Constructor
*/

// kind selects which implementation each callback runs
// Only the OnFailureListener role (kind 13, remote-config fetch) is built; the other roles
// (MetricEvent, DependencyFactory, PurchasesUpdatedListener, ResultListener, IntCondition,
// BundleCreator, ConstructorProvider, BottomButtonLambda, Easing, DoubleFunction) serve SDK code
// that is not on the classpath and are kept in comments.
class LayoutCompose(@JvmField val kind: Int) : OnFailureListener {
/*
    /**
     * Always false, whatever the five arguments are.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    override fun onResult(event: ResultEvent) {
    }

    override fun onCancel(e: Exception) {
    }

    override fun getConstructor(): Constructor<*> {
        // Throws if the class cannot be loaded, is not an ObserverHandle subtype, or lacks a
        // public no-arg constructor.
        val constructor: Constructor<*> = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ObserverHandle::class.java).getConstructor()
        return constructor
    }

    override fun transform(fraction: Float): Float {
        when (kind) {
            26 -> {
                val cubicBezierEasing: CubicBezierEasing = EasingFunctionsKt.i1lLLiILI
                val result: Float
                // Bounce-out curve with segment breaks at 4/11, 8/11 and 10/11. Each parabola
                // reaches 1.0 at its ends, so fraction 1 maps to 1.0, and fraction 0.5 maps to
                // 0.765625.
                if (fraction < 0.36363637f) {
                    result = 7.5625f * fraction * fraction
                } else {
                    val scaled: Float
                    val offset: Float
                    if (fraction < 0.72727275f) {
                        val shifted: Float = fraction - 0.54545456f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.75f
                    } else if (fraction < 0.90909094f) {
                        val shifted: Float = fraction - 0.8181818f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.9375f
                    } else {
                        val shifted: Float = fraction - 0.95454544f
                        scaled = 7.5625f * shifted * shifted
                        offset = 0.984375f
                    }
                    result = scaled + offset
                }
                return result
            }
            else -> {
                val cubicBezierEasing: CubicBezierEasing = EasingKt.i1lLLiILI
                // Every kind other than 26 returns the fraction unchanged, which makes it a linear
                // easing.
                return fraction
            }
        }
    }

    override fun invoke(d: Double): Double {
        when (kind) {
            28 -> {
                val srgbPrimaries = ColorSpaces.i1lLLiILI
                val magnitude: Double = if (d < 0.0) {
                    -d
                } else {
                    d
                }
                // Encodes linear light with the sRGB curve, mirrored for negatives through
                // copySign. 0.41667 is 1/2.4, 0.05213 is 0.055/1.055 and 0.07740 is 1/12.92, so
                // 0.5 gives about 0.7354 and -0.5 about -0.7354.
                return Math.copySign(
                    if (magnitude >= 0.0031308049535603718) (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else magnitude / 0.07739938080495357,
                    d
                )
            }
            else -> {
                val srgbPrimaries = ColorSpaces.i1lLLiILI
                val magnitude: Double = if (d < 0.0) {
                    -d
                } else {
                    d
                }
                // Inverse of the branch above, decoding sRGB to linear, with the 0.04045 cutoff
                // equal to 0.0031308 times 12.92. For example 0.5 gives about 0.2141 and -0.5
                // about -0.2141.
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * magnitude,
                    d
                )
            }
        }
    }

*/
    override fun onFailure(e: Exception) {
        when (kind) {
            // Only kind 13 reacts to a failure. It updates LoadState before notifying and then
            // shows a message.
            13 -> {
                LoadState.initialized = true
                LoadState.debugFlag = false
                LoadState.notifyAndClear()
                val settingsProvider = DebugLog.settingsProvider
                DebugLog.appendLogLine("\u83b7\u53d6\u5931\u8d25")
            }
            else -> return
        }
    }

/*
    override fun onError(e: Exception) {
        return
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Y9.a(billingResult, purchases)
    }

    override fun fromBundle(bundle: Bundle): BundleValue {
        when (kind) {
            17 -> {
                // A missing format list yields an empty group, and a missing id becomes an empty
                // string.
                val parcelableArrayList: ArrayList<Bundle>? = bundle.getParcelableArrayList<Bundle>(MediaTrackGroup.KEY_FORMATS)
                val formats: ArrayCollection<*>
                if (parcelableArrayList == null) {
                    val emptyCursor = CollectionBase.EMPTY_CURSOR
                    formats = RegularArrayCollection.EMPTY
                } else {
                    formats = BundleListUtil.fromBundleList(AppConfig.CREATOR, parcelableArrayList)
                }
                return MediaTrackGroup(bundle.getString(MediaTrackGroup.KEY_ID, ""), formats.toArray(emptyArray<AppConfig>()))
            }
            18 -> {
                val parcelableArrayList2: ArrayList<Bundle>? = bundle.getParcelableArrayList<Bundle>(ColorPurchaseInfo.KEY_TRACK_GROUPS)
                // Without a track group list, the no-argument instance is returned.
                return if (parcelableArrayList2 == null) ColorPurchaseInfo() else ColorPurchaseInfo(BundleListUtil.fromBundleList(MediaTrackGroup.CREATOR, parcelableArrayList2).toArray(emptyArray<MediaTrackGroup>()))
            }
            20 -> {
                val charSequence: CharSequence? = bundle.getCharSequence(Caption.KEY_TEXT)
                val textAlignment: Layout.Alignment? = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment: Layout.Alignment? = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap: Bitmap? = bundle.getParcelable<Parcelable>(Caption.KEY_BITMAP) as Bitmap?
                var line: Float = -3.4028235E38f
                var lineType: Int = Int.MIN_VALUE
                // Line and line type are applied only as a pair. If either key is missing, both
                // stay at the unset markers -Float.MAX_VALUE and Int.MIN_VALUE.
                if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(Caption.KEY_LINE)
                    lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
                }
                val lineAnchor: Int = if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val position: Float = if (bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -3.4028235E38f
                val positionAnchor: Int = if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
                var textSize: Float = -3.4028235E38f
                var textSizeType: Int = Int.MIN_VALUE
                // Text size follows the same pairing rule as line, so a lone size or type is
                // dropped.
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                    textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                }
                val size: Float = if (bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -3.4028235E38f
                val bitmapHeight: Float = if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -3.4028235E38f
                // -16777216 is 0xFF000000, which is opaque black and is used when no window color
                // was stored.
                var windowColor: Int = -16777216
                val hasWindowColor: Boolean = bundle.containsKey(Caption.KEY_WINDOW_COLOR)
                if (hasWindowColor) {
                    windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                }
                // The window color counts as set only when the flag is true and a color key is
                // present. Shear defaults to 0 rather than to an unset marker.
                return Caption(charSequence, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, if (!(!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) && hasWindowColor) true else false, windowColor, if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Int.MIN_VALUE, if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0.0f)
            }
            else -> return ColorDetails(bundle.getInt(ColorDetails.KEY_COLOR_SPACE, -1), bundle.getInt(ColorDetails.KEY_COLOR_RANGE, -1), bundle.getInt(ColorDetails.KEY_COLOR_TRANSFER, -1), bundle.getByteArray(ColorDetails.KEY_HDR_INFO))
        }
    }

    private fun handleError(e: Exception?) {
    }

    // Fails with a NullPointerException when the wrapped target is missing
    override fun inspect(reference: Any?) {
        (reference as TrackReference).target.javaClass
    }

    override fun provideDependency(container: DivRuntimeHost): Any? {
        val next: Any?
        when (kind) {
            1 -> {
                val descriptor: Class<*> = VersionEntry::class.java
                val all = container.setOf(QualifiedKey.of(descriptor))
                var registry: VersionRegistry? = VersionRegistry.instance
                if (registry == null) {
                    // The instance is read again under the lock so that two threads both seeing
                    // null create only one registry.
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            val created = VersionRegistry(0)
                            VersionRegistry.instance = created
                            registry = created
                        }
                    }
                }
                // Returns directly, so kind 1 never reaches the shared return below.
                return VersionPublisher(all, registry)
            }
            2 -> next = ExecutorsRegistrar.i1lLLiILI.get()
            3 -> next = ExecutorsRegistrar.IIILLlIi1IilI.get()
            4 -> next = ExecutorsRegistrar.i1iL1ILlll1lL_3.get()
            else -> {
                val lazyExecutor = ExecutorsRegistrar.i1lLLiILI
                // The default kind supplies the main-thread executor.
                next = MainThreadExecutor.INSTANCE
            }
        }
        return next
    }
*/
}
