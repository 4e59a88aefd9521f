/*
 * Runs one of 29 numbered actions, plus a default, behind a single no-argument function, with
 * `category` choosing the branch in `invoke`. The one stored `payload` is cast to whatever type
 * that branch needs. Some branches build and return a new object, some read a value, and some act
 * only for their side effects and return `Unit`. Apart from what the category-3 branch changes on
 * the database manager, nothing is kept between calls, so each `invoke` runs its branch again from
 * the start.
 */
package app.ad.dispatch

import app.ui.callbacks.OrtbResponseHolder
import app.ui.callbacks.TemplateStorageOwner

import app.actions.ActionCallback
import app.actions.PendingTask
import app.builderactions.BuilderAction
import app.builders.DescriptorBuilders
import app.database.DatabaseManager
import app.dbhelper.DatabaseOpenHelper
import app.descriptors.BuiltSerialDescriptor
import app.descriptors.ContextualDescriptor
import app.descriptors.SerialKinds
import app.errors.ErrorLogger
import app.analytics2.EventTracker
import app.flow.CombinedFlow
import app.flow.FlowSharing
import app.flow.StartPolicies
import app.hashing.DescriptorHashing
import app.holder.ResultHolder
import app.inject.InstanceProvider
import app.items.ItemSource
import app.logging.InternalLoggingConfig
import app.pager.PagerScrollHelper
import app.prefs.DataStoreRepository
import app.res.Drawables
import app.resources.ResourcesContextWrapper
import app.resources.WrappedResources
import app.selection.Selector
import app.selection.SelectorWrapper
import app.serializers.PolymorphicTypeSerializer
import app.time.DateTimeValue
import app.tracking.TrackerHolder
import app.tracking.TrackingModule
import app.wrappers.ItemSourceWrapper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.datastore.core.DataStore

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.moloco.sdk.IIL11IILi_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.II1IlLi1iL_2
import com.moloco.sdk.internal.publisher.i1i1I11iii1
import com.moloco.sdk.internal.publisher.i1l1I1ili1li_2
import com.moloco.sdk.internal.publisher.nativead.model.Ill1L1lILi1_2
import com.moloco.sdk.internal.services.ILIi1L11I1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.IlILI1li_2
import com.yandex.div.core.view2.divs.widgets.DivPagerView

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar

import kotlin.reflect.KType

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The caller must pair each category with a payload of the matching type. A wrong type fails with
 * ClassCastException when invoked, and a null payload fails at every `!!` branch.
 */
class IdDispatchFunction(
    val payload: Any?,
    val category: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (category) {
        0 -> with(payload!! as ValueHolder) { heldValue }
        1 -> SelectorWrapper(payload as Selector)
        // Category 2 does not use the payload to build its result. It is used only when MD5 is
        // unavailable, to log the failure before returning null.
        2 -> try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            with(payload as TemplateStorageOwner) { (errorLogger as ErrorLogger).logError(IllegalStateException("Storage cannot work with templates!", e)) }
            null
        }

        // Category 3 returns whatever the tracker's `forDatabase` returns for the writable
        // database.
        3 -> {
            val owner = payload as TrackerHolder
            with(owner.tracker as EventTracker) {
                val manager = cacheRef as DatabaseManager
                // Opens the writable database and records the calling thread as a user of it
                val database = synchronized(manager) {
                    manager.database = (manager.openHelper as DatabaseOpenHelper).writableDatabase
                    // Each call adds one to `openCount`. The thread set keeps each thread only
                    // once, so two calls from one thread leave a count of 2 but a single set
                    // entry.
                    manager.openCount++
                    (manager.activeThreads as LinkedHashSet<Thread>).add(Thread.currentThread())
                    manager.database as SQLiteDatabase
                }
                forDatabase(database)
            }
        }

        4 -> DataStoreRepository(payload as DataStore<*>)
        // `android.os.SystemProperties` is reached through reflection, and any failure leaves the
        // value null.
        5 -> with(payload!! as InternalLoggingConfig) {
            val sysProp = try {
                Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, "debug.moloco.internal_logging") as String
            } catch (e: Exception) {
                null // Property read failed
            }

            // An empty property becomes null. `parseBoolean` gives false for null, so `enabled`
            // becomes true only for "true" in any letter case. For example, "TRUE" gives true,
            // while "1" or an unset property gives false.
            val isEnabled = try { if (!TextUtils.isEmpty(sysProp)) sysProp else null } catch (e: Exception) { sysProp }

            this.enabled = java.lang.Boolean.parseBoolean(isEnabled)
        }

        6 -> with(payload!! as II1IlLi1iL_2) {
            IlLL11iiiIlLL.IIILLlIi1IilI
        }

        // Gives null when that member is null, and otherwise wraps the non-null value.
        7 ->
            with(payload!! as OrtbResponseHolder) {
                (response as II1IlLi1iL_2).IIILLlIi1IilI?.let { i1i1I11iii1(it) }
            }

        8 -> with(payload!! as Ill1L1lILi1_2) {
            i1lLLiILI + i1iL1ILlll1lL + IIILLlIi1IilI + IlLL11iiiIlLL
        }

        9 -> IlILI1li_2.IIILLlIi1IilI(payload as Context)
        10 ->
            (with(payload!! as ILIi1L11I1l_2) {
                i1lLLiILI.resources.getBoolean(IIL11IILi_2.isTablet)
            })

        11 ->
            with(payload!! as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.IILiiIiLIi1i_2) {
                // Builds a combined flow from the payload's flow and one held by a member object,
                // then shares the combination through `FlowSharing.toState` with the standard
                // start policy.
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.IIiLLLI1IIi11_2(3, null, 0)
                val combined = CombinedFlow(Il1iIlL1L, II1LlI1i.Il1iIlL1L, transform)
                FlowSharing.toState(combined, I1IIilIii1l, StartPolicies.standard, false)
            }

        // Clears three references. The branch yields `Unit`.
        12 ->
            with(payload!! as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.IIILLlIi1IilI_2) {
                IIILLlIi1IilI = null
                IlLL11iiiIlLL = null
                iilLiILi = null
            }

        13 ->
            with(payload!! as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I1i1lIiIiL_2) {
                // The listener is called only when it is set, and `Unit` is returned either way.
                adShowListener?.a()
                Unit
            }

        14 ->
            with(payload!! as i1l1I1ili1li_2) {
                a()
                Unit
            }

        15 ->
            with(payload!! as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi) {
                il1I1IlL11.i1lLLiILI(Il1LL1lLLIl)

                i1iL1ILlll1lL(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i1lLLiILI_2.i1lLLiILI)
                Unit
            }

        16 ->
            with(payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Il1LIiLlii) {
                val source = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Il1LIiLlii.IlLL11iiiIlLL(this)
                // Follows the same combine-and-share steps as category 11, but its first flow
                // comes from a static helper applied to the payload, and its transform is built
                // with a last argument of 1 instead of 0.
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.IIiLLLI1IIi11_2(3, null, 1)
                val combined = CombinedFlow(source, iILlIl1IilI1i.Il1iIlL1L, transform)
                FlowSharing.toState(combined, iL1IlIiI, StartPolicies.standard, false)
            }

        // Ignores the payload. A missing or blank `http.agent` property gives an empty string, and
        // an exception is logged and also gives an empty string.
        17 -> try {
            System.getProperty("http.agent")?.takeUnless { it.isBlank() }.orEmpty()
        } catch (e: Exception) {
            MolocoLogger.error("WebBrowserUserAgentService", e.toString())
            ""
        }

        18 -> with(payload!! as ResultHolder) { result }
        // The time zone comes from `DateTimeValue` itself, not from the payload instance, so every
        // timestamp is shown in that one shared zone.
        19 -> Calendar.getInstance(DateTimeValue.timeZone).apply {
            timeInMillis = (payload as DateTimeValue).timestampMillis
        }
        20 -> ItemSourceWrapper(payload as ItemSource, 0)
        // Gives null when the pager has no recycler view yet. In that case no scroll helper is
        // created.
        21 -> with(payload!! as DivPagerView) { recyclerView?.let { PagerScrollHelper(it, this) } }
        22 -> {
            // Resources as returned by the wrapper's superclass
            val resources = ResourcesContextWrapper.accessSuperResources(payload as ResourcesContextWrapper)
            WrappedResources(resources)
        }
        23 -> {
            val serializer = payload as PolymorphicTypeSerializer
            // The descriptor has no element descriptors of its own. Its contents come from the
            // builder action, which is given the serializer and the code 3.
            val descriptor = DescriptorBuilders.buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                SerialKinds.polymorphic,
                emptyArray<SerialDescriptor>(),
                BuilderAction(serializer, 3)
            )
            // Wraps the built descriptor together with the serializer's base class.
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        // Takes the classifier of the first type in the list. An empty list throws
        // IndexOutOfBoundsException.
        24 -> ((payload as ArrayList<*>)[0] as KType).classifier
        // The hash takes in the descriptor's type-parameter descriptors as well as the descriptor
        // itself.
        25 -> with(payload!! as BuiltSerialDescriptor) { DescriptorHashing.computeHash(this, typeParameterDescriptors) }
        26 -> with(payload!! as PendingTask) {
            // Runs only for its side effect. `Unit` is returned in place of anything `execute`
            // yields, as in category 27.
            execute()
            Unit
        }
        27 -> with(payload!! as ActionCallback) {
            invoke()
            Unit
        }
        // The provider is asked for the module on every call, and only its `dependency` is
        // returned.
        28 -> with((payload!! as InstanceProvider).get() as TrackingModule) { dependency }
        else ->
            with(payload!! as ApsInterstitialActivity) {
                // Any category above 28 or below 0 lands here. It builds a new ImageView in the
                // activity, with the close drawable loaded through AppCompat.
                ImageView(this).also {
                    it.setImageDrawable(
                        AppCompatResources.getDrawable(this, Drawables.mraid_close)
                    )
                }
            }
    }
}
