package app.layout.compose

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IlLL1ILilL
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.iLIIL1IiL1i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cache3.AppResources
import app.compose.clickable.noRippleClickable
import app.loading.PulseLoader
import app.paint.ui.Button
import app.theme.ColorPaletteHolder
import pelnoRia.SplashViewModel
import splash.UiState
import ui.dimens.DimensionRes

@Composable
fun SplashContent() {

    // Setting this to false drops the whole splash from composition. Only the success path does
    // that, after its fade-out.
    val showState = remember { mutableStateOf(true) }
    if (showState.value) {

        val owner = LocalContext.current as ComponentActivity
        val viewModel: SplashViewModel = viewModel(owner)

        val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
        val isSuccess = remember { derivedStateOf { state.value is UiState.Success } }
        val isLoading = remember { mutableStateOf(false) }
        val showRetryButton = remember { derivedStateOf { state.value is UiState.Error } }

        // Alpha of the whole screen. It starts opaque and drops to 0 only when the splash closes.
        val fadeInAlpha = remember { AnimationState(initialValue = 1f) }
        // Drives the logo animation from 0 to 1.
        val fadeOutAlpha = remember { AnimationState(initialValue = 0f) }
        val isAnimationFinished = remember { mutableStateOf(false) }

        // Runs once per composition of the splash. The retry button, the loader and the exit all
        // wait for this flag.
        LaunchedEffect(Unit) {
            fadeOutAlpha.animateTo(1f)
            isAnimationFinished.value = true
        }

        // Restarts whenever either key changes. A success that arrives before the intro animation
        // ends is held until the flag flips, so the intro is never cut short.
        LaunchedEffect(isSuccess.value, isAnimationFinished.value) {
            if (isAnimationFinished.value) {
                if (isSuccess.value) {
                    isLoading.value = false
                    fadeOutAlpha.animateTo(1f)
                    fadeInAlpha.animateTo(0f)
                    // Called only after the screen has faded to 0, just before the splash leaves
                    // composition.
                    viewModel.onSplashFinished()
                    showState.value = false
                }
            }
        }

        // The empty click handler consumes taps, so they do not pass through the splash while it
        // is visible.
        val uiHierarchy =
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = fadeInAlpha.value }
                .noRippleClickable(onClick = {})

        Box(
            modifier = uiHierarchy
        ) {
            val density = LocalDensity.current
            val measurer = remember { Measurer(density) }
            val scope = remember { ConstraintLayoutScope() }
            val animationMeasured = remember { mutableStateOf(false) }
            val content = remember { ConstraintSetForInlineDsl(scope) }
            // neverEqualPolicy makes every write of Unit count as a change, so repeated remeasure
            // requests each recompose the content.
            val measureTimer = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            val policy = remember(measurer, 257) { ConstraintMeasurePolicy(measureTimer, measurer, content, animationMeasured, 0) }
            val wrapper = remember { RemeasureRequestLambda(animationMeasured, content, 0) }
            val semantics = remember(measurer) { SemanticsLambda(measurer, 0) }

            @Suppress("DEPRECATION")
            MultiMeasureLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.i1iL1ILlll1lL(colors = listOf(Color(0xFFFFE7C2), Color(0xFFFFFFFF))))
                    .semantics(mergeDescendants = false, properties = semantics),
                content = {
                    // reading the state lets the content recompose on each remeasure request
                    measureTimer.value
                    scope.reset()
                    SplashLogo(scope, fadeOutAlpha, wrapper)
                },
                measurePolicy = policy
            )

            // Retry and loading UI stay hidden until the intro animation has finished, even if an
            // error or load is already underway.
            if (isAnimationFinished.value) {
                if (showRetryButton.value) {
                    Button(
                        modifier =
                            Modifier
                                .align(Alignment.iilLiILi)
                                .IlLL1ILilL(
                                    dimensionResource(AppResources.DimenIds.splash_retry_button_width),
                                    dimensionResource(AppResources.DimenIds.splash_retry_button_height)
                                ),
                        onClick = remember(viewModel) {
                            { viewModel.initData(isLoading) }
                        },
                        text = AppResources.StringResources.retry
                    )
                }

                // Success clears this flag before fading out, so the loader is gone during the
                // exit.
                if (isLoading.value) {
                    val loadingSize = dimensionResource(AppResources.DimenIds.default_loading_size)
                    PulseLoader(
                        modifier = Modifier
                            .align(Alignment.iLlll1lIIL)
                            .iLIIL1IiL1i(
                                0.dp,
                                0.dp,
                                0.dp,
                                dimensionResource(DimensionRes.DimenIds.dp_20)
                            ),
                        size = DpSize(loadingSize, loadingSize),
                        color = ColorPaletteHolder.AppColors.colorWarmGray
                    )
                }
            }
        }
    }
}
