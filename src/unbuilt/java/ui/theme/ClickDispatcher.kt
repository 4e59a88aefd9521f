/*
 * Routes one View click to one of many handlers, chosen by an integer fixed at construction, so a
 * single listener class can serve many unrelated views. The constructor pairs an untyped target
 * with a kind. onClick casts the target to the type that kind expects, so a mismatched pair fails
 * with ClassCastException on the first click. Some branches check CrashGuard and report any
 * Throwable instead of letting it escape the click. Others change player track selection, build a
 * popup menu or update panel state.
 */
package ui.theme

import actions.MenuAction
import crashguard.CrashGuard
import menuactions.MenuActionHandler
import menuactions.MenuItemClickHandler
import panel.PanelController
import panel.PanelState
import platform.PlatformInfo
import playback.PlaybackControllerImpl
import screen.ScreenContext
import trackselection.SelectionParameters
import trackselection.SelectionParametersBuilder

import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.chartboost.sdk.impl.o5
import com.facebook.IlLL1ILilL_2
import com.facebook.appevents.Ill1L1lILi1_2
import com.facebook.iIlIi1LIli_2
import com.facebook.illliIIl_2
import com.facebook.internal.iiiIILI1Il_2
import com.google.android.exoplayer2.ui.ILILilI1l1ll_2
import com.google.android.exoplayer2.ui.IiLlLiL_2
import com.google.android.exoplayer2.ui.Il1LL1lLLIl_2
import com.google.android.exoplayer2.ui.IliiL1LliI1i_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.iIiLlilIi_2
import com.google.android.exoplayer2.ui.iiIliILiIL_2
import com.inmobi.media.O6
import com.inmobi.media.k2
import com.inmobi.media.o8
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

import io.bidmachine.media3.ui.Il1iIlL1L_2
import io.bidmachine.media3.ui.PlayerControlView

import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.views.CloseableContainer

/**
 * A shared `View.OnClickListener`: [kind] selects which action runs on [target] when the view is clicked.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // This branch is skipped entirely once CrashGuard has disabled the class, and a
            // failure in handleClick is reported rather than thrown.
            0 -> {
                val content = target as RippleContent
                if (!CrashGuard.isDisabled(RippleContent::class.java)) {
                    try {
                        content.handleClick()
                    } catch (e: Throwable) {
                        CrashGuard.report(RippleContent::class.java, e)
                    }
                }
            }
            1 -> O6.a(target as O6, view)
            2 -> k2.a(target as k2, view)
            3 -> o8.a(target as o8, view)
            4 -> MaxNativeAdView.i1lLLiILI(target as MaxNativeAd, view)
            // There are two guard levels. The outer one covers the whole branch for the class, and
            // the inner one covers only event logging for this instance, so a logging failure is
            // reported and the listener calls below still run.
            5 -> {
                val button = target as IlLL1ILilL_2
                if (!CrashGuard.isDisabled(IlLL1ILilL_2::class.java)) {
                    try {
                        val context = button.context
                        if (!CrashGuard.isDisabled(button)) {
                            try {
                                val logger = Ill1L1lILi1_2(context, null)
                                val eventName = button.I1iIIilLII1ii
                                val sdkInstance = iIlIi1LIli_2.i1lLLiILI
                                // The event is logged only when this static check passes;
                                // otherwise only the listeners fire.
                                if (illliIIl_2.IIILLlIi1IilI()) {
                                    logger.ILill1111LIIi(null, eventName)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.report(button, e)
                            }
                        }
                        // The external listener takes precedence over the internal one.
                        val listener = button.II1LlI1i
                        // Only one listener fires per click, and if both are null the click does
                        // nothing beyond the optional log.
                        if (listener != null) {
                            listener.onClick(view)
                        } else {
                            val fallbackListener = button.I1IIilIii1l
                            fallbackListener?.onClick(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(IlLL1ILilL_2::class.java, e)
                    }
                }
            }
            6 -> (target as iiiIILI1Il_2).cancel()
            7 -> StyledPlayerControlView.i1lLLiILI(target as StyledPlayerControlView)
            // Nothing happens without a player. Otherwise the builder copies the current
            // parameters, drops the overrides for track type 1 and re-enables that type, and the
            // rebuilt parameters are pushed back to the player.
            8 -> {
                val controlView = (target as Il1LL1lLLIl_2).I1IIilIii1l
                val player = controlView.ILlILILLi1III
                if (player != null) {
                    val parameters = (player as PlaybackControllerImpl).getSelectionParameters()
                    val currentPlayer = controlView.ILlILILLi1III
                    val sdkLevel = PlatformInfo.sdkLevel
                    val builder = SelectionParametersBuilder(parameters)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val updated = SelectionParameters(builder)
                    (currentPlayer as PlaybackControllerImpl).setSelectionParameters(updated)
                    val string = controlView.resources.getString(IiLlLiL_2.exo_track_selection_auto)
                    // Index 1 of this array receives the localized auto label so the settings list
                    // shows the new choice, and then the popup closes.
                    controlView.Il1iIlL1L.I1iIIilLII1ii[1] = string
                    controlView.iL1IlIiI.dismiss()
                }
            }
            // Rows 0 and 1 each open a different sub-list at the same anchor, and any other
            // position only closes the popup.
            9 -> {
                val holder = target as ILILilI1l1ll_2
                val adapterPosition = holder.adapterPosition
                val controlView = holder.IlLL11iiiIlLL
                val anchor = controlView.iIll1i11
                if (adapterPosition == 0) {
                    controlView.IlLL11iiiIlLL(controlView.Il1LL1lLLIl, anchor)
                } else if (adapterPosition == 1) {
                    controlView.IlLL11iiiIlLL(controlView.iILlIl1IilI1i, anchor)
                } else {
                    controlView.iL1IlIiI.dismiss()
                }
            }
            // This has the same shape as branch 8 but for track type 3: the overrides are cleared
            // and the ignored text selection flags are set before the parameters are written back
            // and the popup closes.
            10 -> {
                val controlView = (target as iiIliILiIL_2).I1IIilIii1l
                val player = controlView.ILlILILLi1III
                if (player != null) {
                    val parameters = (player as PlaybackControllerImpl).getSelectionParameters()
                    val currentPlayer = controlView.ILlILILLi1III
                    val builder = SelectionParametersBuilder(parameters)
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    val updated = SelectionParameters(builder)
                    (currentPlayer as PlaybackControllerImpl).setSelectionParameters(updated)
                    controlView.iL1IlIiI.dismiss()
                }
            }
            // The first call runs on every click. An animation starts only if the clicked view's
            // id matches one of the two overflow ids, so other ids get only that call.
            11 -> {
                val overflow = target as iIiLlilIi_2
                overflow.ILill1111LIIi()
                if (view.id == IliiL1LliI1i_2.exo_overflow_show) {
                    overflow.I11iLlLIiIi1l.start()
                } else if (view.id == IliiL1LliI1i_2.exo_overflow_hide) {
                    overflow.IliiL1LliI1i.start()
                }
            }
            // The target must be a function that takes the View, and its result is ignored.
            12 -> (target as (View) -> Unit).invoke(view)
            // Passes a fixed URL string to the target's nested handler.
            13 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.iLlll1lIIL_2)
                .iIlIi1LIli.i1lLLiILI("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            14 -> SmaatoSdkViewDelegate.i1iL1ILlll1lL(target as SmaatoSdkViewDelegate, view)
            15 -> WatermarkImageButton.i1lLLiILI(target as WatermarkImageButton, view)
            16 -> NativeAdRendererImpl.i1iL1ILlll1lL(target as NativeAdRendererImpl, view)
            17 -> RendererHelper.i1iL1ILlll1lL(view, target as Runnable)
            // A fresh popup is built and anchored on the clicked view on each click, so items
            // never pile up across clicks.
            18 -> {
                val owner = target as com.google.firebase.messaging.IlLL1ILilL_2
                val menu = PopupMenu(view.context, view)
                val binding = owner.i1i1I11iii1 as com.facebook.applinks.i1iL1ILlll1lL_2?
                if (binding != null) {
                    val screenContext = binding.I1iIIilLII1ii as ScreenContext
                    val host = screenContext.host
                    val menuBuilder = menu.i1iL1ILlll1lL
                    for (action in binding.I1IIilIii1l as List<MenuAction>) {
                        // The size is read before the item is added, so it is the zero-based index
                        // the new item will get: with three actions the handlers receive 0, 1 and
                        // 2.
                        val size = menuBuilder.II1IlLi1iL.size
                        val title = action.title
                        val resolver = screenContext.resolver
                        menuBuilder.i1lLLiILI(0, 0, 0, title.resolve(resolver) as CharSequence).IILiiIiLIi1i =
                            MenuItemClickHandler(host, action, resolver, binding.II1LlI1i as MenuActionHandler, size)
                    }
                }
                val helper = menu.IlLL11iiiIlLL
                // The popup is shown only when this check returns false, and by then it needs an
                // anchor; without one it throws instead of silently doing nothing.
                if (!helper.i1iL1ILlll1lL()) {
                    if (helper.iilLiILi == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.iilLiILi(0, 0, false, false)
                }
            }
            19 -> IntegrationInspectorActivity.i1lLLiILI(target as IntegrationInspectorActivity, view)
            // Copies the current state with its first field set to true and stores it; the cast
            // fails if the current state is not a PanelState.
            20 -> {
                val controller = target as PanelController
                val state = controller.state
                state.update((state.current as PanelState).copy(true))
            }
            21 -> o5.a(target as o5, view)
            22 -> PlayerControlView.i1iL1ILlll1lL(target as PlayerControlView, view)
            23 -> io.bidmachine.media3.ui.iLIIIIilI1ilI.II1IlLi1iL(target as io.bidmachine.media3.ui.iLIIIIilI1ilI, view)
            24 -> io.bidmachine.media3.ui.iILLIILii.i1lLLiILI(target as io.bidmachine.media3.ui.iILLIILii, view)
            25 -> io.bidmachine.media3.ui.IlLL1ILilL_2.II1IlLi1iL(target as io.bidmachine.media3.ui.IlLL1ILilL_2, view)
            26 -> Il1iIlL1L_2.IIILLlIi1IilI(target as Il1iIlL1L_2, view)
            // Kinds above 27, and any negative kind, fall through to the else branch as a
            // closeable-container click.
            27 -> (target as NativeAd).onNativeClick(view)
            else -> CloseableContainer.i1lLLiILI(target as CloseableContainer, view)
        }
    }
}
