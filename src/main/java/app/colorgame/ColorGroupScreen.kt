/*
 * Builds the Compose coloring screen for one picture, along with helpers for choosing a color
 * group and leaving the page. ColorDetailScreen keeps its UI state in remembered holders and gets
 * a ColorPaintViewModel keyed by the picture. It turns that view model's StateFlow into derived
 * flags, and those flags decide which layers are shown. The eventFlow collector, the lifecycle
 * registrations and the start-up effects in LaunchDetailEffects write into the shared holders.
 * System back, the toolbar back icon, the loading dialog and the exit dialog all leave the page
 * through QuitPaintTask, and once showComplete is set the painting controls leave composition and
 * three confetti bursts play.
 */
package app.colorgame

import android.content.res.Resources

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melnelia.color.view.ColorView
import com.melnelia.framework.ActivityBase
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import app.tips.ExitDialog

import app.adstate.ExitState
import ads.facade.AdsFacade
import app.color.model.ColorGroupInfo
import privacy.consent.AppContextHolder
import app.cache3.AppResources
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import ads.interstitial.AdManagers
import ads.interstitial.InterstitialManager
import app.paint.ui.TimedAction
import ui.events.ExitColoringEvent
import app.tips.GuideOverlay
import app.paintui.HintButton
import app.tips.AnimatedTips
import app.tips.Toolbar
import app.tips.TipsController
import app.tips.AnimatedTipVisibility as TipsOverlay
import app.tips.ColorDetailDialog
import ui.events.LoadDataEvent
import ui.events.UiEvent
import ui.events.UiState as ColorPaintState
import app.tips.GiftDialog
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import screen.ScreenUtils
import app.theme.ColorPaletteHolder.AppColors
import ui.dimens.DimenIds
import app.viewmodel.ColorViewProvider
import app.paint.ui.ErrorView

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the chosen color group and, when there is one, applies it to the color view.
 */
fun selectColorGroup(
    colorView: ColorView,
    selectedGroup: MutableState<ColorGroupInfo?>,
    group: ColorGroupInfo?,
    selectedColor: MutableState<Any?>,
) {
    // The group is stored before the null check, so a null clears the selection but leaves the
    // view's current group and selectedColor as they were.
    selectedGroup.value = group
    if (group != null) {
        colorView.setCurColorGroup(group)
        // selectedColor takes the group's groupColor right after the view switches to the group,
        // so the two stay in step.
        selectedColor.value = group.groupColor
    }
}

/**
 * Binds group as the selected one (PaintEventCollector): stored, applied to the view and its
 * progress published to progress. A null group is stored and changes nothing else.
 */
fun bindColorGroup(
    colorView: ColorView,
    selectedGroup: MutableState<ColorGroupInfo?>,
    group: ColorGroupInfo?,
    progress: MutableIntState,
) {
    selectedGroup.value = group
    if (group != null) {
        colorView.setCurColorGroup(group)
        // Unlike selectColorGroup, this publishes progressPercent and leaves selectedColor as it
        // was.
        progress.intValue = group.progressPercent
    }
}

/**
 * Leaves the paint screen: ignored while the completion celebration runs, closes an open menu first,
 * and otherwise exits right away or locks the canvas and finishes the exit in a coroutine.
 */
fun QuitPaintTask(
    paintViewModel: ColorPaintViewModel,
    scope: CoroutineScope,
    colorView: ColorView,
    isFinished: State<Boolean>,
    showComplete: State<Boolean>,
    showMenu: MutableState<Boolean>,
    showExitConfirm: MutableState<Boolean>,
    fromBackPress: Boolean,
) {
    // While showComplete is set, every exit request routed here returns without effect.
    if (showComplete.value) {
        return
    }
    // A finished picture is popped at once. This check comes before the menu and confirm checks,
    // so the exit event, banner and interstitial handling below are skipped.
    if (isFinished.value) {
        pelnoRia.ColorDetailScreen.popBackStack()
    } else if (showMenu.value) {
        showMenu.value = false
    } else {
        // The toolbar back icon and the exit dialog pass false. A call made while showExitConfirm
        // is false only opens the confirm dialog; a call made while it is already true goes on to
        // exit.
        if (!fromBackPress) {
            if (!showExitConfirm.value) { showExitConfirm.value = true; return }
        }
        val isBusy = ExitState.isBusy
        // && binds tighter than ||. The page exits now if nothing is busy and either no exit is
        // pending or the pending one began at least 800 ms ago. E.g. pendingSince 500 ms ago gives
        // 500 < 800 and the deferred branch runs; 1000 ms ago exits now; isPending with
        // pendingSince 0 always defers.
        if (!isBusy && (!ExitState.isPending || ExitState.pendingSince > 0L
                    && abs(System.currentTimeMillis() - ExitState.pendingSince) >= 800L)
        ) {
            // The exit event reaches the view model before the banner is hidden and the page is
            // popped.
            paintViewModel.handleIntent(ExitColoringEvent.INSTANCE)
            AdsFacade.hideBanner()
            // The interstitial manager is created lazily and shared through AdManagers, and it is
            // bound only to the lifecycle of a live activity. With no such activity it stays null,
            // the show call below is skipped, and the pop still happens.
            if (AdManagers.interstitial == null) {
                var activity: ActivityBase? = AppContextHolder.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    activity = null
                }
                val lifecycle = activity?.lifecycle
                if (lifecycle != null) {
                    val loader = InterstitialManager()
                    loader.bindLifecycle(lifecycle)
                    AdManagers.interstitial = loader
                }
            }
            val interstitial = AdManagers.interstitial
            interstitial?.show("quit_paint", false)
            pelnoRia.ColorDetailScreen.popBackStack()
        } else {
            // The canvas is locked before the launch. The deferred exit then runs in scope, which
            // the caller's rememberCoroutineScope ties to the screen's composition.
            colorView.setInteractionLocked(true)
            scope.launch {
                QuitPaintTask(paintViewModel)()
            }
        }
    }
}

/**
 * Runs the screen's start-up side effects. Tips are paused whenever an overlay shows, and a
 * one-time sequence does entry tracking, selects the first group, resets the list and checks the
 * user guide.
 */
@Composable
fun LaunchDetailEffects(
    colorInfo: ColorDetail,
    paintedImageData: ColorSourceData,
    paintViewModel: ColorPaintViewModel,
    scope: CoroutineScope,
    colorView: ColorView,
    listState: LazyListState,
    cacheGroup: SnapshotStateList<ColorGroupInfo>,
    selectedGroup: MutableState<ColorGroupInfo?>,
    selectedColor: MutableState<Any?>,
    selectedIndex: MutableIntState,
    showGuide: MutableState<Boolean>,
    isOverlayShowing: State<Boolean>,
    tipsState: TipsController,
    isRewardShowing: MutableState<Boolean>,
    timedAction: TimedAction,
) {
    // Keyed on the boolean, this effect restarts only when isOverlayShowing flips. Tips pause when
    // any covering dialog, ad or non-resumed lifecycle appears, and resume when all are gone.
    LaunchedEffect(isOverlayShowing.value) {
        tipsState.setPaused(isOverlayShowing.value)
    }

    // Keyed on Unit, this runs once per entry into composition. Each step waits for the suspend
    // call before it, so the group, index and scroll reset follow entry tracking, and
    // checkUserGuide runs last.
    LaunchedEffect(Unit) {
        (EnterPaintTrackingContinuation(paintViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        // If cacheGroup is still empty, firstOrNull gives null and selectColorGroup only clears
        // the selection.
        selectColorGroup(colorView, selectedGroup, cacheGroup.firstOrNull(), selectedColor)
        selectedIndex.intValue = 0
        // Scrolling to item 0 matches the selectedIndex of 0 set just above.
        listState.scrollToItem(0)
        paintViewModel.checkUserGuide()
    }
}

/**
 * The coloring screen for one picture: canvas, header, color group picker, tips and the exit dialog.
 */
@Composable
fun ColorDetailScreen(
    colorInfo: ColorDetail?,
    paintedImageData: ColorSourceData?,
) {
    // Both inputs must be present. The early return comes before any state or view model is
    // created, and after it both values are smart-cast to non-null.
    if (colorInfo == null || paintedImageData == null) {
        ErrorView(
            Modifier
                .fillMaxSize()
                .background(color = AppColors.colorBlack, shape = RectangleShape)
        )
        return
    }

    // Runs once per entry into composition, in its own coroutine, separate from the other effects.
    LaunchedEffect(Unit) {
        SendColoringEventsSuspend(colorInfo, paintedImageData)(this)
    }

    // viewModel returns the instance already stored for this owner when one exists, so the factory
    // and its colorInfo and paintedImageData are used only the first time.
    val paintViewModel = viewModel<ColorPaintViewModel>(
        factory = HintViewModelFactory(colorInfo, paintedImageData)
    )

    // collectAsStateWithLifecycle starts from the StateFlow's current value and collects only
    // while the lifecycle is at least STARTED.
    val uiState = (paintViewModel.uiStateFlow as StateFlow<ColorPaintState>).collectAsStateWithLifecycle()

    // derivedStateOf makes readers recompose only when the flag itself changes, not on every
    // uiState emission.
    val isFinished = remember { derivedStateOf { uiState.value.isFinished } }
    val showComplete = remember { derivedStateOf { uiState.value.showComplete } }
    // These remembered holders live as long as the screen stays in composition. They are shared by
    // reference with the effects, the event collector and the child composables, which write into
    // them.
    val cacheGroup = remember { mutableStateListOf<ColorGroupInfo>() }
    val selectedGroup = remember { mutableStateOf<ColorGroupInfo?>(null) }
    val selectedColor = remember { mutableStateOf<Any?>(null) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val showExitConfirm = remember { mutableStateOf(false) }
    val showGift = remember { mutableStateOf(false) }
    val showGuide = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    val isRewardShowing = remember { mutableStateOf(false) }
    val isAdShowing = remember { mutableStateOf(false) }
    val isResumed = remember { mutableStateOf(true) }
    // removedGroup and groupProgress are passed to both PaintEventCollector and ZoomOverlay, so
    // the two share them.
    val removedGroup = remember { mutableStateOf<ColorGroupInfo?>(null) }
    val groupProgress = remember { mutableIntStateOf(0) }
    val showTips = remember { mutableStateOf(false) }
    // TipsController and TipsOverlay both receive showTips, so they share one visibility flag.
    val tipsState = remember { TipsController(showTips) }
    // These three hold layout positions. paletteBounds is set by the toolbar's tipsCenter and
    // iconsBounds by the canvas's onGloballyPositioned, while bottomButtonTipsOffset is handed to
    // ZoomOverlay. HintButton and AnimatedTips read them through lambdas, so the reads happen
    // there and not in this function.
    val bottomButtonTipsOffset = remember { mutableFloatStateOf(0f) }
    val paletteBounds = remember { mutableStateOf(Offset.Zero) }
    val iconsBounds = remember { mutableStateOf(Rect(Offset.Zero, Size.Zero)) }
    // True while anything covers the page: the exit confirm, the guide, a rewarded ad, the
    // finished state, another ad, or a lifecycle that is not resumed. isResumed starts as true.
    val isOverlayShowing = remember {
        derivedStateOf {
            showExitConfirm.value || showGuide.value || isRewardShowing.value || isFinished.value || isAdShowing.value || !isResumed.value
        }
    }

    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val colorView = ColorViewProvider.currentColorView()
    val timedAction = remember { TimedAction() }

    LaunchDetailEffects(
        colorInfo,
        paintedImageData,
        paintViewModel,
        scope,
        colorView,
        listState,
        cacheGroup,
        selectedGroup,
        selectedColor,
        selectedIndex,
        showGuide,
        isOverlayShowing,
        tipsState,
        isRewardShowing,
        timedAction
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner disposes the old registrations and registers them
    // again.
    DisposableEffect(lifecycleOwner) {
        // The page's registrations: the interstitial and rewarded-ad listeners (an ad showing sets
        // isAdShowing; a reward grants hints), the lifecycle observer; the result releases them.
        app.premium.model.PricingUpdateAction(lifecycleOwner, isAdShowing, timedAction, paintViewModel, colorInfo, isResumed, tipsState, 1)(this) as DisposableEffectResult
    }

    // Collects for as long as the screen stays in composition, and filterIsInstance passes only
    // UiEvent values on to the collector.
    LaunchedEffect(Unit) {
        paintViewModel.eventFlow.filterIsInstance<UiEvent>().collect(PaintEventCollector(cacheGroup, colorView, selectedGroup, groupProgress, tipsState, showGuide, listState, removedGroup, scope, colorInfo, paintedImageData))
    }

    // Intercept system back button
    BackHandler(enabled = true) {
        // Passing true skips the confirm step. A back press therefore exits, closes the menu or
        // defers, but never opens the exit dialog.
        QuitPaintTask(paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, true)
    }

    // Half the color group list height plus a fixed margin, converted to dp.
    val bottomButtonPaddingValue = remember {
        val colorGroupListHeight = AppResources.color_group_list_height
        val listViewHeight = try {
            // A resource id of 0, or any failure while looking it up, counts as a list height of
            // zero, which leaves only the margin.
            if (colorGroupListHeight != 0) {
                val resources: Resources = AppContextHolder.appContext.resources
                resources.getDimensionPixelSize(colorGroupListHeight)
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }
        val halfListHeight = listViewHeight / 2
        val margin = if (ScreenUtils.isPortrait) 90.0f else 50.0f
        // Pixels are summed and then divided by density. E.g. a 240 px list at density 2 in
        // portrait gives 120 + (90 × 2 + 0.5).toInt() = 300 px, and 300 / 2 = 150 dp; with no list
        // height the result is 90 dp. remember has no keys, so isPortrait and density are read
        // only at first composition.
        Dp((halfListHeight + (margin * ScreenUtils.density + 0.5f).toInt()) / ScreenUtils.density)
    }

    // Children draw in order, so the overlays, dialogs and confetti after the inner box sit above
    // the canvas.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.colorSunset, shape = RectangleShape)
        ) {
            // The bottom padding keeps the canvas clear of the bottom panel. Its window bounds are
            // published to iconsBounds on every layout, and HintButton reads them from there.
            ColorViewProvider.ColorCanvas(
                modifier = Modifier
                    .padding(bottom = bottomButtonPaddingValue)
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        iconsBounds.value = coordinates.boundsInWindow()
                    },
                colorView = colorView,
                mode = uiState.value.paletteManager,
                bitmapMode = paintedImageData,
                accentColor = AppColors.colorSunset,
                colorTaskController = paintViewModel.callback,
            )

            // The toolbar shows only while painting. Its fade-in waits 350 ms and its fade-out
            // starts at once.
            AnimatedVisibility(
                visible = !isFinished.value && !showComplete.value,
                enter = fadeIn(
                    animationSpec = tween(500, delayMillis = 350),
                ),
                exit = fadeOut(
                    animationSpec = tween(500, delayMillis = 0),
                ),
            ) {
                // changed takes totalHints from the live uiState, so the toolbar follows each hint
                // count change.
                Toolbar(
                    changed = uiState.value.totalHints,
                    animatedState = timedAction,
                    tipsCenter = { offset -> paletteBounds.value = offset },
                    onClickBack = {
                        QuitPaintTask(
                            paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, false
                        )
                    },
                    // The store icon and the hint badge run the page's click actions 8 and 9.
                    onClickStore = RegistrationAction(paintViewModel, 8),
                    onClickTips = RegistrationAction(paintViewModel, 9),
                )
            }

            // Unlike the toolbar, this dialog stays composed after the picture is finished and
            // during the celebration. It also gets the page's click actions 0 and 1.
            ColorDetailDialog(
                colorInfo,
                uiState,
                // The loading page's back icon leaves the page as the system back does (nothing painted yet to confirm).
                { QuitPaintTask(paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, true) },
                RegistrationAction(paintViewModel, 0),
                RegistrationAction(paintViewModel, 1),
            )

            // Color group picker
            AnimatedVisibility(
                visible = !isFinished.value && !showComplete.value,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enter = slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = tween(500, delayMillis = 0),
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it },
                    animationSpec = tween(350, delayMillis = 0),
                ),
            ) {
                // The bottom panel: the zoom-back icon while the canvas is zoomed, the progress bar, the
                // colour groups and the banner.
                ZoomOverlay(uiState, paintViewModel, cacheGroup, selectedGroup, removedGroup, listState, selectedIndex, colorView, bottomButtonTipsOffset, selectedColor, groupProgress).invoke(this)
            }

            // The two debug icons appear only while painting and only when uiState.logEnable is
            // set. They run click actions 2 and 3.
            if (!isFinished.value && !showComplete.value && uiState.value.logEnable) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = dimensionResource(DimenIds.dp_150)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { role = Role.Button }
                            .size(50.dp)
                            .clickable { RegistrationAction(paintViewModel, 2)() },
                        tint = Color.White,
                    )
                    Spacer(Modifier.width(30.dp))
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { role = Role.Button }
                            .size(50.dp)
                            .clickable { RegistrationAction(paintViewModel, 3)() },
                        tint = Color.White,
                    )
                }
            }
        }

        // All these overlays leave composition once the picture is finished or celebrating. Their
        // remembered flags above keep their values meanwhile.
        if (!isFinished.value && !showComplete.value) {
            TipsOverlay(showTips, {})
            HintButton(
                uiState,
                { bottomButtonTipsOffset.floatValue },
                { iconsBounds.value },
                { RegistrationAction(paintViewModel, 9)() },
            )
            AnimatedTips(timedAction, { paletteBounds.value })
            GuideOverlay(showGuide, {})
            // Exit confirmation dialog
            ExitDialog(
                showExitConfirm,
                colorInfo,
                { uiState.value.completionPercent.toFloat() },
                {
                    QuitPaintTask(
                        paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, false
                    )
                },
            )
            // The gift dialog, once a fill reaches the gift rate while the gift is still to come
            GiftDialog(showGift, uiState)
        }

        // Completion confetti: three bursts with randomized size and position
        if (showComplete.value) {
            // Each count and coordinate comes from an inclusive IntRange, and coordinates are
            // percents scaled to fractions of the view. E.g. (20..35).random() returning 27 puts
            // the first burst 27% across the width.
            val firstCount = (40..60).random()
            val firstX = (20..35).random() / 100.0f
            val firstY = (60..70).random() / 100.0f
            val firstColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val unit = TimeUnit.MILLISECONDS
            // Each emitter releases at most its drawn number of particles over 100 ms.
            val firstEmitter = Emitter(100L, unit).max(firstCount)
            val firstPosition = Position.Relative(firstX.toDouble(), firstY.toDouble())
            val firstParty = Party(speed = 0f, maxSpeed = 35.0f, damping = 0.9f, spread = 360, colors = firstColors, position = firstPosition, emitter = firstEmitter)

            // The middle burst is the largest at 70 to 90 particles. It also sits highest, 25% to
            // 35% down, and has the top maxSpeed of 55.
            val secondCount = (70..90).random()
            val secondX = (45..55).random() / 100.0f
            val secondY = (25..35).random() / 100.0f
            val secondColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val secondEmitter = Emitter(100L, unit).max(secondCount)
            val secondPosition = Position.Relative(secondX.toDouble(), secondY.toDouble())
            val secondParty = Party(speed = 0f, maxSpeed = 55.0f, damping = 0.9f, spread = 360, colors = secondColors, position = secondPosition, emitter = secondEmitter)

            // The third burst is like the first but on the right, 65% to 80% across, with a
            // maxSpeed of 40.
            val thirdCount = (40..60).random()
            val thirdX = (65..80).random() / 100.0f
            val thirdY = (45..55).random() / 100.0f
            val thirdColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val thirdEmitter = Emitter(100L, unit).max(thirdCount)
            val thirdPosition = Position.Relative(thirdX.toDouble(), thirdY.toDouble())
            val thirdParty = Party(speed = 0f, maxSpeed = 40.0f, damping = 0.9f, spread = 360, colors = thirdColors, position = thirdPosition, emitter = thirdEmitter)

            // All three parties start together in one full-size KonfettiView. Each spreads over
            // 360 degrees from a speed of 0 up to its maxSpeed, using the same four colors.
            KonfettiView(Modifier.fillMaxSize(), listOf(firstParty, secondParty, thirdParty))
        }
    }
}
