package app.tips

import ads.facade.AdsFacade
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.neverEqualPolicy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.tips.LoadingTrigger as TimedAction
import com.melnelia.mandalacolor.R
import app.theme.ColorPaletteHolder.AppColors
import ads.interstitial.AdManagers
import app.compose.clickable.noRippleClickable as treasureClickable
import com.melnelia.mandalacolor.model.ColorDetail
import privacy.consent.AppContextHolder
import ui.events.LoadState
import ui.events.UiState

/**
 * Box that zooms to cover the parent while timedAction.first is true, then fades out. Otherwise it
 * shows a loading or retry icon.
 */
@Composable
private fun LoadingBox(
    colorDetail: ColorDetail?,
    state: LoadState,
    timedAction: TimedAction,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Stays IntSize.Zero until the first layout is reported, so zoomRatio is 0 before that.
    var parentSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    // Example: parent width 1000px and box 100dp at density 2 (200px) give zoomRatio = 1000 *
    // 0.892 / 200 = 4.46.
    val loadingBoxSize = dimensionResource(R.dimen.color_loading_box_size)
    // Scale at which the loading box spans most of the parent's width
    val zoomRatio = parentSize.width * 0.892f / with(density) {
        loadingBoxSize.toPx()
    }

    var boxBackgroundColor by remember { mutableStateOf(AppColors.colorShadow) }
    var resize by remember { mutableFloatStateOf(1f) }

    val currentFirst = timedAction.first

    // Ending at 1f restores the background and full opacity. Ending anywhere else, normally
    // zoomed, clears the background and sets resize to 0, which starts the fade-out.
    val animatedScale by animateFloatAsState(
        targetValue = if (currentFirst) zoomRatio else 1f,
        animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing),
        label = "",
        finishedListener = {
            if (it == 1f) {
                boxBackgroundColor = AppColors.colorShadow
                resize = 1f
            } else {
                boxBackgroundColor = Color.Transparent
                resize = 0f
            }
        },
    )
    // Alpha follows resize over 500ms. The trigger is reset when this fade finishes, in either
    // direction.
    val animatedColor by animateFloatAsState(
        targetValue = resize,
        animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing),
        label = "",
        finishedListener = {
            timedAction.resetTrigger()
        },
    )

    ConstraintLayout(
        modifier = Modifier
            .semantics { }
            .drawWithContent {
                // The background is painted under the content, so making it transparent after the
                // zoom leaves only the scaled box visible.
                drawRect(color = boxBackgroundColor)
                drawContent()
            }
            // The whole page: the content stands its author line at the bottom and its top bar across.
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                parentSize = coordinates.size
            }
            .treasureClickable { },
    ) {
        // The layout's content as the first commit has it in full: back icon, picture frame (the zooming box), progress,
        // Retry column, author line; its own scale and alpha states are the ones animated above.
        ImageComposables(remember { mutableStateOf<Any>(Unit, neverEqualPolicy()) }, this, {}, state, remember { derivedStateOf { animatedScale } }, remember { derivedStateOf { animatedColor } }, timedAction, colorDetail, onBack, onRetry)()
        /* Short form of the same content (the zooming box, a loading / retry icon), which ImageComposables above draws in full: kept out so the two don't stack.
        val (button1, colorBox1) = createRefs()
        val boxSize = dimensionResource(R.dimen.color_loading_box_size)
        // The box keeps a fixed, centred layout size. The graphicsLayer scale only changes
        // drawing, so the zoom never moves the icon beside it.
        Box(
            modifier = Modifier
                .constrainAs(colorBox1) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                    height = Dimension.value(boxSize)
                    width = Dimension.value(boxSize)
                }
                .graphicsLayer {
                    scaleX = animatedScale
                    scaleY = animatedScale
                    alpha = animatedColor
                },
        )

        // No icon is shown while the zoom trigger is active.
        if (!timedAction.first) {
            // The outgoing icon fades out in 90ms, and the incoming one starts after a 90ms delay,
            // so the two do not overlap.
            AnimatedContent(transitionSpec = {
                (fadeIn(
                    animationSpec = tween(
                        220, delayMillis = 90
                    )
                ) + scaleIn(
                    initialScale = 0.92f,
                    animationSpec = tween(220, delayMillis = 90)
                )).togetherWith(
                    fadeOut(animationSpec = tween(90)) +
                        scaleOut(
                            targetScale = 1.08f, animationSpec = tween(90)
                        )
                )
            }, targetState = state, modifier = Modifier
                .constrainAs(button1) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                }, label = "") { innerState ->
                when (innerState) {
                    // Only LOADING and ERROR draw an icon. Any other state leaves the slot empty.
                    LoadState.Loading -> {
                        Image(
                            painter = painterResource(R.drawable.ic_loading),
                            contentDescription = null,
                        )
                    }

                    LoadState.Error -> {
                        Image(
                            modifier = Modifier.treasureClickable(
                                onClick = onRetry,
                            ),
                            painter = painterResource(R.drawable.ic_loading_retry),
                            contentDescription = null,
                        )
                    }

                    else -> Unit
                }
            }
        }
        */
    }
}

@Composable
internal fun ColorDetailDialog(
    colorDetail: ColorDetail?,
    uiState: State<UiState>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The loading page's start is logged once, when the dialog enters composition.
    LaunchedEffect(Unit, block = PictureLoadingStartLogger(2, null) as suspend CoroutineScope.() -> Unit)
    // Reward preloading runs once, when the dialog enters composition.
    LaunchedEffect(Unit) {
        AdManagers.reward?.loadAd()
    }
    val dialogVisible = remember { mutableStateOf(true) }
    val timedAction = rememberTimedAction()

    // This is keyed only on loadState. If SUCCESS arrives while timedAction.first is true, nothing
    // is dismissed until loadState changes again.
    LaunchedEffect(uiState.value.loadState) {
        if (uiState.value.loadState == LoadState.LoadSuccess && !timedAction.first) {
            // Cleared before onDismiss so LoadingBox leaves composition even if the caller keeps
            // this dialog composed.
            dialogVisible.value = false
            onDismiss()
        }
    }

    if (dialogVisible.value) {
        LoadingBox(
            colorDetail = colorDetail,
            state = uiState.value.loadState,
            timedAction = timedAction,
            onBack = onBack,
            onRetry = onRetry,
        )
    }
}
