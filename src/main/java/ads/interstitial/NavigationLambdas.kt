/*
 * Serves as one callable object whose fixed integer selector chooses among many unrelated
 * one-argument bodies used by Compose and Navigation code: disposal hooks, test tags, 500 ms enter
 * and exit animations, pop-up options, grid spans, a star-rating handler, the home nav graph, a
 * size builder and state updates for ShareOrSaveUiState. Each caller must pass an argument of the
 * type its branch casts to, or a ClassCastException is thrown. Branches run for their side effects
 * return Unit, while the state branches return a copy with one or more fields changed.
 */
package ads.interstitial

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable

import com.google.android.play.core.review.ReviewManagerFactory

import ads.adapter.base.AnalyticsFacade as EventLogger
import app.sharing.DetailStatus
import app.sharing.ShareOrSaveUiState
import app.ui.bottomnav.BottomNavTab
import app.ui.bottomnav.ComposeLambdas
import screen.ScreenUtils as ViewUtils
import app.sharing.LoadState
import layout.Dimensions
import selnoVio.ButtonState

import privacy.consent.AppContextHolder as ActivityHolder

// Several small lambdas in one class; dispatchId picks the body
class NavigationLambdas(
    @JvmField val dispatchId: Int,
) : Function1<Any?, Any?> {

    /**
     * The selector is set at construction, so one instance always runs the same branch; any id
     * outside 0 to 28 falls to the last branch, which sets the load state to Error.
     */
    override fun invoke(p1: Any?): Any =
        when (dispatchId) {
            // The disposal callback is empty, so the effect needs no cleanup; the returned result
            // is what a DisposableEffect block must end with.
            0 -> (p1 as DisposableEffectScope).onDispose { }
            1 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "close_rating_dialog_button"
                Unit
            }
            2 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "rating_dialog_title"
                Unit
            }
            // The offset lambda returns the full height, so content enters from one screen-height
            // below over 500 ms with no delay; 6 leaves the same way, downward.
            3 -> slideInVertically(tween(500, 0)) { it }
            // Scales from 99% to full size over 500 ms, a barely visible zoom that 5 reverses on
            // exit.
            4 -> scaleIn(tween(500), 0.99f)
            5 -> scaleOut(tween(500), 0.99f)
            6 -> slideOutVertically(tween(500, 0)) { it }
            // With saveState set, the destinations popped by popUpTo keep their saved state, so it
            // can be restored when they are reached again.
            7 -> {
                (p1 as PopUpToBuilder).saveState = true
                Unit
            }
            8 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "watermark_button"
                Unit
            }
            // Ids 8 to 11 set the same tag, so every button built with them shares one test tag.
            9 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "watermark_button"
                Unit
            }
            10 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "watermark_button"
                Unit
            }
            11 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "watermark_button"
                Unit
            }
            12 -> {
                val isGrid = ViewUtils.isPad
                // When isPad is true, each item takes 3 grid columns; otherwise it takes 2.
                GridItemSpan(if (isGrid) 3 else 2)
            }
            13 -> {
                // Only a rating of exactly 5 goes to the in-app review; any other Int, including 0
                // or above 5, is logged instead.
                val rating = p1 as Int
                // ✅ شرط برای نمایش پنجره اصلی در ۵ ستاره
                if (rating == 5) {
                    // گرفتن اکتیویتی جاری
                    val context = ActivityHolder.currentActivity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }

                    // With no live activity, nothing is shown and nothing is logged either.
                    if (context != null) {
                        // The manager gets the application context, but the activity itself is
                        // still needed to launch the flow.
                        val appContext = context.applicationContext ?: context
                        val reviewManager = ReviewManagerFactory.create(appContext)

                        // نمایش پنجره اصلی
                        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // The flow launches only once the request succeeds, using the
                                // ReviewInfo in task.result; a failed request is dropped silently.
                                reviewManager.launchReviewFlow(context, task.result)
                            }
                        }
                    }
                } else {
                    // ✅ ثبت در آنالیتیکس برای امتیازهای زیر ۵
                    val assistanceRatingParams = Bundle().apply {
                        // The rating goes under grade_assignment; the other three values are fixed
                        // for every rating below 5.
                        putString("button_interaction", "click")
                        putInt("save_action", 2)
                        putInt("grade_assignment", rating)
                        putString("style_preference", "setting_feedback")
                    }
                    EventLogger.logEvent("assistance_rating_popup", assistanceRatingParams)
                }
                Unit
            }
            // 14 and 15 turn the transition off completely.
            14 -> EnterTransition.None
            15 -> ExitTransition.None
            16 -> {
                // p1 must be the NavGraphBuilder of a NavHost; each tab route is tied to one of
                // the ComposeLambdas contents through the unchecked cast helper below.
                val builder = p1 as NavGraphBuilder
                // The three home tabs, each with its composable content.
                builder.composable(
                    BottomNavTab.Library.route,
                    content = composableContent(ComposeLambdas.firstLambda)
                )
                builder.composable(
                    BottomNavTab.Daily.route,
                    content = composableContent(ComposeLambdas.secondLambda)
                )
                builder.composable(
                    BottomNavTab.MyGallery.route,
                    content = composableContent(ComposeLambdas.thirdLambda)
                )
                Unit
            }
            // Returns the Float it receives, unchanged.
            17 -> p1 as Float
            18 -> {
                val list = p1 as List<*>
                // The list must hold at least two numbers, width then height; toInt truncates
                // toward zero, so 720.9 becomes 720, and a list of fewer than two items throws.
                val width = (list[0] as Number).toInt()
                val height = (list[1] as Number).toInt()
                Dimensions(width, height)
            }
            // Ignores its argument.
            19 -> Unit
            // Resets the share screen: the button goes back to Stop and both saves to Idle.
            20 -> (p1 as ShareOrSaveUiState).copy(
                buttonState = ButtonState.Stop,
                imageSaveState = DetailStatus.Idle,
                videoSaveState = DetailStatus.Idle
            )
            // Ids 21 to 28 each change a single field; 21 and 24, 22 and 23, and 25 and 27 make
            // the same change.
            21 -> (p1 as ShareOrSaveUiState).copy(
                imageSaveState = DetailStatus.Saving
            )
            22 -> (p1 as ShareOrSaveUiState).copy(
                imageSaveState = DetailStatus.Failed
            )
            23 -> (p1 as ShareOrSaveUiState).copy(
                imageSaveState = DetailStatus.Failed
            )
            24 -> (p1 as ShareOrSaveUiState).copy(
                imageSaveState = DetailStatus.Saving
            )
            25 -> (p1 as ShareOrSaveUiState).copy(
                videoSaveState = DetailStatus.Saving
            )
            // Turns the watermark off and leaves the other fields as they are.
            26 -> (p1 as ShareOrSaveUiState).copy(
                waterMark = false
            )
            27 -> (p1 as ShareOrSaveUiState).copy(
                videoSaveState = DetailStatus.Saving
            )
            28 -> (p1 as ShareOrSaveUiState).copy(
                buttonState = ButtonState.Download
            )
            else -> (p1 as ShareOrSaveUiState).copy(
                state = LoadState.Error
            )
        }
}

// A ComposableLambdaImpl is every FunctionN at once, so Kotlin's checked cast to a function type (which tests the
// first arity it finds) refuses it: the nav graph takes the Java-built tab contents unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> composableContent(lambda: Any): T = lambda as T
