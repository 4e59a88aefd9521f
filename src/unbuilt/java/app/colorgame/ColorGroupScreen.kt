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

import com.android.billingclient.api.IliiL1LliI1i_2
import com.melnelia.color.view.ColorView
import com.melnelia.framework.ActivityBase
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import com.facebook.appevents.iLIIIIilI1ilI

import app.adstate.ExitState
import app.banner.BannerAds
import app.colorgroup.ColorGroupItem
import privacy.consent.AppContextHolder
import app.dimens.DimenIds
import app.emitter.ParticleEmitter
import app.interstitial.InterstitialLoader
import app.navigation.navigateBack
import overlay.PartiesOverlay
import app.paint.ui.TimedAction
import app.paintstate.PaintIntent
import app.paintui.DrawColorPicker
import app.tips.GuideOverlay
import app.paintui.HintButton
import app.paintui.HintTips
import app.paintui.ScreenBegin
import app.tips.TipsController
import app.paintui.TipsOverlay
import app.paintui.TipsState
import app.particles.PartyConfig
import app.particles.RelativePosition
import app.screen.ScreenScale
import app.theme.AppColors
import app.uidimens.UiDimens
import app.viewmodel.ColorViewProvider
import app.paint.ui.ErrorPlaceholder

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the chosen color group and, when there is one, applies it to the color view.
 */
fun selectColorGroup(
    colorView: ColorView,
    selectedGroup: MutableState<ColorGroupItem?>,
    group: ColorGroupItem?,
    selectedColor: MutableState<Any?>,
) {
    // The group is stored even when it is null, but the view and selectedColor change only for a
    // non-null group, so a null leaves the previous color in place.
    selectedGroup.value = group
    if (group != null) {
        colorView.setCurColorGroup(group.colorGroup)
        selectedColor.value = group.color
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
    // While the completion celebration shows, back presses and exit taps do nothing at all.
    if (showComplete.value) {
        return
    }
    // A finished picture leaves at once, with no exit intent, banner change or interstitial.
    if (isFinished.value) {
        navigateBack()
    } else if (showMenu.value) {
        showMenu.value = false
    } else {
        if (!fromBackPress) {
            showExitConfirm.value
        }
        val isBusy = ExitState.isBusy
        // A direct exit needs ExitState not busy, and either no pending exit or one pending for at
        // least 800 ms. abs keeps that check true if the clock moves backwards.
        if (!isBusy && (!ExitState.isPending || ExitState.pendingSince > 0L
                    && abs(System.currentTimeMillis() - ExitState.pendingSince) >= 800L)
        ) {
            paintViewModel.handleIntent(PaintIntent.Exit)
            BannerAds.instance.hideBanner()
            // The loader is created once and kept in this field. It is built only when a live
            // activity exists. Otherwise the field stays null, show is skipped, and navigation
            // still happens.
            if (IliiL1LliI1i_2.i1lLLiILI == null) {
                var activity: ActivityBase? = AppContextHolder.currentActivity
                // A finishing or destroyed activity counts as absent, so the loader is never
                // attached to a dying lifecycle.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    activity = null
                }
                val lifecycle = activity?.lifecycle
                if (lifecycle != null) {
                    val loader = InterstitialLoader()
                    loader.attach(lifecycle)
                    IliiL1LliI1i_2.i1lLLiILI = loader
                }
            }
            val interstitial = IliiL1LliI1i_2.i1lLLiILI
            interstitial?.show("quit_paint", false)
            navigateBack()
        } else {
            // The canvas is locked so taps cannot change the painting while exitAfterDelay runs.
            colorView.setInteractionLocked(true)
            scope.launch {
                paintViewModel.exitAfterDelay()
            }
        }
    }
}

@Composable
fun LaunchDetailEffects(
    colorInfo: ColorDetail,
    paintedImageData: ColorSourceData,
    paintViewModel: ColorPaintViewModel,
    scope: CoroutineScope,
    colorView: ColorView,
    listState: LazyListState,
    cacheGroup: SnapshotStateList<ColorGroupItem>,
    selectedGroup: MutableState<ColorGroupItem?>,
    selectedColor: MutableState<Any?>,
    selectedIndex: MutableIntState,
    showGuide: MutableState<Boolean>,
    isOverlayShowing: State<Boolean>,
    tipsState: TipsState,
    isRewardShowing: MutableState<Boolean>,
    timedAction: TimedAction,
) {
    // This is keyed on the overlay flag, so it runs again on every change and pauses the tips
    // while any overlay is visible.
    LaunchedEffect(isOverlayShowing.value) {
        tipsState.setPaused(isOverlayShowing.value)
    }

    // Runs once per entry into composition. The groups must be loaded into cacheGroup before the
    // first one is picked. With an empty list firstOrNull gives null, so no group is applied to
    // the view.
    LaunchedEffect(Unit) {
        paintViewModel.loadColorGroups(colorInfo, paintedImageData, cacheGroup)
        selectColorGroup(colorView, selectedGroup, cacheGroup.firstOrNull(), selectedColor)
        // Index 0 and scrolling to item 0 keep the picker in line with the group just chosen.
        selectedIndex.intValue = 0
        listState.scrollToItem(0)
        tipsState.showIfNeeded(showGuide, scope)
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
    // Missing data shows only the placeholder and returns before any state, effect or view model
    // is created.
    if (colorInfo == null || paintedImageData == null) {
        ErrorPlaceholder(
            Modifier
                .fillMaxSize()
                .background(color = AppColors.colorBlack, shape = RectangleShape)
        )
        return
    }

    LaunchedEffect(Unit) {
        paintedImageData.trackOpen(colorInfo)
    }

    // The factory is used only when the view model is first created for this owner. Later calls
    // return that instance, even for different colorInfo.
    val paintViewModel = viewModel<ColorPaintViewModel>(
        factory = ColorPaintViewModelFactory(colorInfo, paintedImageData)
    )

    // Collection stops while the lifecycle is below STARTED and resumes when it returns.
    val uiState = paintViewModel.uiStateFlow.collectAsStateWithLifecycle()

    // derivedStateOf makes readers recompose only when this flag flips, not on every other uiState
    // change.
    val isFinished = remember { derivedStateOf { uiState.value.isFinished } }
    val showComplete = remember { derivedStateOf { uiState.value.showComplete } }
    val cacheGroup = remember { mutableStateListOf<ColorGroupItem>() }
    val selectedGroup = remember { mutableStateOf<ColorGroupItem?>(null) }
    val selectedColor = remember { mutableStateOf<Any?>(null) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val showExitConfirm = remember { mutableStateOf(false) }
    val showGuide = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    val isRewardShowing = remember { mutableStateOf(false) }
    val isAdShowing = remember { mutableStateOf(false) }
    val showTips = remember { mutableStateOf(false) }
    val tipsState = remember { TipsState(showTips) }
    val bottomButtonTipsOffset = remember { mutableFloatStateOf(0f) }
    val paletteBounds = remember { mutableStateOf(Offset.Zero) }
    val iconsBounds = remember { mutableStateOf(Rect(Offset.Zero, Size.Zero)) }
    // Any open dialog, guide, reward, ad or finished state counts as an overlay, and this flag
    // drives tip pausing.
    val isOverlayShowing = remember {
        derivedStateOf {
            showExitConfirm.value || showGuide.value || isRewardShowing.value || isFinished.value || isAdShowing.value
        }
    }

    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val colorView = ColorViewProvider.currentColorView()
    val timedAction = AppContextHolder.currentTimedAction()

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
    // The observer is registered again if the lifecycle owner changes. Removing it on dispose
    // keeps the old owner from calling into this screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            paintViewModel.onLifecycleEvent(event, colorInfo, timedAction, tipsState, isRewardShowing, isAdShowing)
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(Unit) {
        paintViewModel.observeEvents()
    }

    // Intercept system back button
    BackHandler(enabled = true) {
        // true marks a system back press, as opposed to the on-screen back button or the dialog.
        QuitPaintTask(paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, true)
    }

    // Half the color group list height plus a fixed margin, converted to dp.
    val bottomButtonPaddingValue = remember {
        // A zero id or a failed lookup falls back to 0 px, leaving only the margin. Example,
        // portrait with list height 200 px and density 2.5: 100 + (90 × 2.5 + 0.5 → 225) = 325 px,
        // which is 130 dp.
        val colorGroupListHeight = DimenIds.color_group_list_height
        val listViewHeight = try {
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
        val margin = if (ScreenScale.isPortrait) 90.0f else 50.0f
        Dp((halfListHeight + (margin * ScreenScale.density + 0.5f).toInt()) / ScreenScale.density)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.colorSunset, shape = RectangleShape)
        ) {
            // The bottom padding keeps the canvas above the picker. Its window bounds go to
            // HintButton through iconsBounds.
            ColorViewProvider.ColorCanvas(
                modifier = Modifier
                    .padding(bottom = bottomButtonPaddingValue)
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        iconsBounds.value = coordinates.boundsInWindow()
                    },
                colorView = colorView,
                mode = uiState.value.uiStateLabel,
                bitmapMode = paintedImageData,
                accentColor = AppColors.gradientWarm,
                colorTaskController = paintViewModel.controller,
            )

            // The 350 ms delay lets the header appear after the screen settles. On exit it fades
            // with no delay.
            AnimatedVisibility(
                visible = !isFinished.value && !showComplete.value,
                enter = fadeIn(
                    animationSpec = tween(500, delayMillis = 350),
                ),
                exit = fadeOut(
                    animationSpec = tween(500, delayMillis = 0),
                ),
            ) {
                ScreenBegin(
                    uiState = uiState,
                    timedAction = timedAction,
                    onPositioned = { offset -> paletteBounds.value = offset },
                    onBackClick = {
                        QuitPaintTask(
                            paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, false
                        )
                    },
                )
            }

            TipsController(
                colorInfo,
                uiState,
                {},
                { paintViewModel.onPreviewClick() },
                { paintViewModel.onSettingsClick() },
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
                DrawColorPicker(
                    uiState = uiState,
                    colorGroups = cacheGroup,
                    selectedIndex = selectedIndex,
                    listState = listState,
                    onGroupClick = { index, group ->
                        selectedIndex.intValue = index
                        selectColorGroup(colorView, selectedGroup, group, selectedColor)
                        paintViewModel.onGroupSelected(group)
                    },
                    onPaletteTopChanged = { top -> bottomButtonTipsOffset.floatValue = top },
                )
            }

            // The play and done buttons appear only while painting is in progress and uiState
            // allows them.
            if (!isFinished.value && !showComplete.value && uiState.value.showActionButtons) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = dimensionResource(UiDimens.dp_150)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { role = Role.Button }
                            .size(50.dp)
                            .clickable { paintViewModel.playAnimation() },
                        tint = Color.White,
                    )
                    Spacer(Modifier.width(30.dp))
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { role = Role.Button }
                            .size(50.dp)
                            .clickable { paintViewModel.finishPainting() },
                        tint = Color.White,
                    )
                }
            }
        }

        // These are drawn after the canvas box, so they sit on top of it. They go away once the
        // picture is finished or completing.
        if (!isFinished.value && !showComplete.value) {
            TipsOverlay(showTips, {})
            HintButton(
                uiState,
                { bottomButtonTipsOffset.floatValue },
                { iconsBounds.value },
                { paintViewModel.useHint() },
            )
            HintTips(timedAction, { paletteBounds.value }, null)
            GuideOverlay(showGuide, {})
            // Exit confirmation dialog
            iLIIIIilI1ilI.IIILLlIi1IilI(
                showExitConfirm,
                colorInfo,
                { uiState.value.progress },
                {
                    QuitPaintTask(
                        paintViewModel, scope, colorView, isFinished, showComplete, showMenu, showExitConfirm, false
                    )
                },
            )
        }

        // Completion confetti: three bursts with randomized size and position
        if (showComplete.value) {
            // The sizes and positions are drawn during composition, so each recomposition while
            // showComplete stays true draws new ones.
            val firstCount = (40..60).random()
            // Dividing by 100 turns each integer range into a fraction, here between 0.20 and
            // 0.35.
            val firstX = (20..35).random() / 100.0f
            val firstY = (60..70).random() / 100.0f
            // All three bursts use the same four colors. They differ in count, position and the
            // first PartyConfig value.
            val firstColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val unit = TimeUnit.MILLISECONDS
            val firstEmitter = ParticleEmitter(unit).maxParticles(firstCount)
            val firstPosition = RelativePosition(firstX, firstY)
            val firstParty = PartyConfig(35.0f, firstColors, firstPosition, firstEmitter)

            val secondCount = (70..90).random()
            val secondX = (45..55).random() / 100.0f
            val secondY = (25..35).random() / 100.0f
            val secondColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val secondEmitter = ParticleEmitter(unit).maxParticles(secondCount)
            val secondPosition = RelativePosition(secondX, secondY)
            val secondParty = PartyConfig(55.0f, secondColors, secondPosition, secondEmitter)

            val thirdCount = (40..60).random()
            val thirdX = (65..80).random() / 100.0f
            val thirdY = (45..55).random() / 100.0f
            val thirdColors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
            val thirdEmitter = ParticleEmitter(unit).maxParticles(thirdCount)
            val thirdPosition = RelativePosition(thirdX, thirdY)
            val thirdParty = PartyConfig(40.0f, thirdColors, thirdPosition, thirdEmitter)

            PartiesOverlay(Modifier.fillMaxSize(), listOf(firstParty, secondParty, thirdParty))
        }
    }
}
