package ads.interstitial

import android.os.Bundle

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavGraphBuilder
import androidx.navigation.PopUpToBuilder

import com.google.android.play.core.review.ReviewManagerFactory

import analytics.EventLogger
import download.DownloadUiState
import download.IdleMode
import download.LoadStatus
import download.PrimaryMode
import download.SecondaryMode
import layout.Dimensions
import navigation.NavDestinations
import screens.DailyDestination
import screens.DestinationContents
import screens.LibraryDestination
import screens.MyGalleryDestination
import transfer.TransferAction
import transitions.SlideOffsets

import privacy.consent.ActivityHolder
import app.viewmodel.UiState

// Several small lambdas in one class; dispatchId picks the body
class NavigationLambdas(
    @JvmField val dispatchId: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type it expects, so a wrong argument for a dispatchId throws
     * ClassCastException. Every id not listed, including negatives and 29 and above, falls to the
     * last branch.
     */
    override fun invoke(p1: Any?): Any =
        when (dispatchId) {
            0 -> (p1 as DisposableEffectScope).onDispose { }
            1 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "close_rating_dialog_button")
                Unit
            }
            2 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "rating_dialog_title")
                Unit
            }
            // Enter and exit transitions here all last 500 ms; 3 and 6 start with no delay.
            3 -> EnterExitTransitionKt.Ill1L1lILi1(tween(500, 0), SlideOffsets(15))
            4 -> EnterExitTransitionKt.II1IlLi1iL(0.99f, tween(500))
            5 -> EnterExitTransitionKt.IlLL11iiiIlLL(0.99f, tween(500))
            6 -> EnterExitTransitionKt.IlLL1ILilL(tween(500, 0), SlideOffsets(15))
            7 -> {
                (p1 as PopUpToBuilder).i1iL1ILlll1lL = true
                Unit
            }
            8 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "watermark_button")
                Unit
            }
            9 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "watermark_button")
                Unit
            }
            10 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "watermark_button")
                Unit
            }
            11 -> {
                SemanticsPropertiesKt.iILLIILii(p1 as SemanticsPropertyReceiver, "watermark_button")
                Unit
            }
            12 -> {
                // A wide layout gives the item a span of 3; otherwise the span is 2.
                val isGrid = UiState.isWideLayout
                GridItemSpan(if (isGrid) 3 else 2)
            }
            13 -> {
                val rating = p1 as Int
                // ✅ شرط برای نمایش پنجره اصلی در ۵ ستاره
                if (rating == 5) {
                    // گرفتن اکتیویتی جاری
                    val context = ActivityHolder.currentActivity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }

                    // A 5 rating with no live activity does nothing at all and logs no event
                    // either.
                    if (context != null) {
                        // The manager is built from the application context, but the flow is
                        // launched with the activity itself.
                        val appContext = context.applicationContext ?: context
                        val reviewManager = ReviewManagerFactory.create(appContext)

                        // نمایش پنجره اصلی
                        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // The review flow launches only after the request succeeds; a
                                // failed request is dropped silently.
                                reviewManager.launchReviewFlow(context, task.result)
                            }
                        }
                    }
                } else {
                    // ✅ ثبت در آنالیتیکس برای امتیازهای زیر ۵
                    val assistanceRatingParams = Bundle().apply {
                        // Every rating other than 5 is logged here, including values outside 1 to
                        // 5.
                        putString("button_interaction", "click")
                        putInt("save_action", 2)
                        putInt("grade_assignment", rating)
                        putString("style_preference", "setting_feedback")
                    }
                    EventLogger.logEvent("assistance_rating_popup", assistanceRatingParams)
                }
                Unit
            }
            14 -> EnterTransition.None
            15 -> ExitTransition.None
            16 -> {
                val builder = p1 as NavGraphBuilder
                // All three destinations are registered with the same 10 and 246 arguments.
                NavDestinations.register(
                    builder,
                    LibraryDestination.route,
                    10,
                    DestinationContents.library,
                    246
                )

                NavDestinations.register(
                    builder,
                    DailyDestination.route,
                    10,
                    DestinationContents.daily,
                    246
                )

                NavDestinations.register(
                    builder,
                    MyGalleryDestination.route,
                    10,
                    DestinationContents.myGallery,
                    246
                )
                Unit
            }
            17 -> p1 as Float
            18 -> {
                val list = p1 as List<*>
                // The list needs at least two numeric items or indexing throws; extra items are
                // ignored. Fractions are truncated, so 720.9 becomes 720.
                val width = (list[0] as Number).toInt()
                val height = (list[1] as Number).toInt()
                Dimensions(width, height)
            }
            // The argument is ignored.
            19 -> Unit
            20 -> (p1 as DownloadUiState).copy(
                action = TransferAction.Stop,
                mode = IdleMode,
                nextMode = IdleMode
            )
            21 -> (p1 as DownloadUiState).copy(
                mode = PrimaryMode
            )
            22 -> (p1 as DownloadUiState).copy(
                mode = SecondaryMode
            )
            23 -> (p1 as DownloadUiState).copy(
                mode = SecondaryMode
            )
            24 -> (p1 as DownloadUiState).copy(
                mode = PrimaryMode
            )
            25 -> (p1 as DownloadUiState).copy(
                nextMode = PrimaryMode
            )
            26 -> (p1 as DownloadUiState).copy(
                progress = 0
            )
            27 -> (p1 as DownloadUiState).copy(
                nextMode = PrimaryMode
            )
            28 -> (p1 as DownloadUiState).copy(
                action = TransferAction.Download
            )
            else -> (p1 as DownloadUiState).copy(
                status = LoadStatus.Error
            )
        }
}
