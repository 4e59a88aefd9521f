/*
 * Shows the splash screen: a gradient background whose logo fades in, then, once loading has
 * finished, fades the whole screen out, tells the view model and removes itself. The view model's
 * UI state flow is cast to MainUiState, and two derived flags read it: one for success and one for
 * retry. Two LaunchedEffects share the animation states. The first fades the logo in once and then
 * sets isAnimationFinished. The second waits for both that flag and success. The retry button and
 * the loader can appear only after the logo fade has ended.
 */
package app.layout.compose

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickable.noRippleClickable
import app.loading.PulseLoader
import app.paint.ui.IndexedButton
import app.colordetail.ActionRunner
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import app.splash.state.SplashFinishedState
import app.theme.ColorPaletteHolder
import com.melnelia.mandalacolor.R
import pelnoRia.SplashViewModel

@Composable
fun SplashContent() {

    // Once this is false the whole body emits nothing, including the view model lookup, and
    // nothing here sets it back to true.
    val showState = remember { mutableStateOf(true) }
    if (showState.value) {

        // The cast throws ClassCastException unless the composition's context is a
        // ComponentActivity; passing it as owner returns the activity-scoped view model instance.
        val owner = LocalContext.current as ComponentActivity
        val viewModel: SplashViewModel = viewModel(owner)

        val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // The cast throws if the flow ever emits a non-MainUiState value; derivedStateOf only
        // notifies readers when the boolean result changes, not on every emission.
        val isSuccess = remember { derivedStateOf { (state.value as MainUiState).state == LoadStage.LoadFinished } }
        // Cleared here on success; the retry click hands this same state to ActionRunner.
        val isLoading = remember { mutableStateOf(false) }
        // Only a failed init that also left no categories offers a retry.
        val showRetryButton = remember {
            derivedStateOf {
                (state.value as MainUiState).state == LoadStage.LoadInitFailed &&
                    (state.value as MainUiState).categoryList.isEmpty()
            }
        }

        // Alpha of the whole screen: it stays at 1 until success, then animates to 0.
        val fadeInAlpha = remember { AnimationState(initialValue = 1f) }
        // Alpha of the logo column, animated from 0 to 1 on first composition.
        val fadeOutAlpha = remember { AnimationState(initialValue = 0f) }
        val isAnimationFinished = remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once each time this block enters composition, using
        // animateTo's default animation spec.
        LaunchedEffect(Unit) {
            fadeOutAlpha.animateTo(1f)
            isAnimationFinished.value = true
        }

        // Relaunched whenever either key changes, so a success that arrives before the logo fade
        // ends waits until isAnimationFinished flips. The view model hears of completion only
        // after the screen has faded, and the screen is hidden last.
        LaunchedEffect(isSuccess.value, isAnimationFinished.value) {
            if (isAnimationFinished.value) {
                if (isSuccess.value) {
                    isLoading.value = false
                    // By now the logo is already at 1, because isAnimationFinished is set only
                    // after the first animation reaches 1.
                    fadeOutAlpha.animateTo(1f)
                    fadeInAlpha.animateTo(0f)
                    viewModel.handleIntent(SplashFinishedState.INSTANCE)
                    // Removing this subtree cancels these effects and disposes the remembered
                    // states.
                    showState.value = false
                }
            }
        }

        // The alpha is read inside the graphicsLayer block, so the fade-out changes only the layer
        // and not the composition.
        val uiHierarchy =
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = fadeInAlpha.value }
                .noRippleClickable(onClick = {})

        Box(
            modifier = uiHierarchy
        ) {
            // The gradient runs from the warm colour at the top to white at the bottom.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFFFFE7C2), Color(0xFFFFFFFF))))
            ) {
                SplashLogo(this, fadeOutAlpha)
            }

            // Nothing here appears until the logo fade-in has ended, even if init has already
            // failed.
            if (isAnimationFinished.value) {
                if (showRetryButton.value) {
                    IndexedButton(
                        index = R.string.retry,
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .size(
                                    dimensionResource(R.dimen.splash_retry_button_width),
                                    dimensionResource(R.dimen.splash_retry_button_height)
                                ),
                        onClick = remember(viewModel) {
                            // Shows the loader and asks the view model to run init again (ActionRunner case 1).
                            { ActionRunner(1, viewModel, isLoading).invoke() }
                        },
                        animationDuration = 500L,
                        enabled = true
                    )
                }

                // The loader is drawn at the same bottom-centre spot as the retry button, but
                // raised by a bottom padding.
                if (isLoading.value) {
                    val loadingSize = dimensionResource(R.dimen.default_loading_size)
                    PulseLoader(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                0.dp,
                                0.dp,
                                0.dp,
                                dimensionResource(R.dimen.dp_20)
                            ),
                        size = DpSize(loadingSize, loadingSize),
                        color = ColorPaletteHolder.AppColors.colorWarmGray
                    )
                }
            }
        }
    }
}

/**
 * The splash logo and title, stacked in a column centred on a guideline at 43% of the height; the
 * column's alpha follows [logoAlpha].
 */
@Composable
private fun SplashLogo(scope: ConstraintLayoutScope, logoAlpha: AnimationState<Float, AnimationVector1D>) {
    with(scope) {
        val logo = createRef()
        val anchor = createGuidelineFromTop(0.43f)
        // The alpha is on the column, so the logo and the title fade together.
        Column(
            modifier = Modifier
                .constrainAs(logo, AnchorLambda(anchor))
                .graphicsLayer { alpha = logoAlpha.value },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is drawn square; the title image below reads separate width and height.
            Image(
                painter = painterResource(R.drawable.img_splash_logo),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.splash_logo_size))
            )
            Image(
                painter = painterResource(R.drawable.img_splash_title),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.splash_title_width),
                    dimensionResource(R.dimen.splash_title_height)
                )
            )
        }
    }
}
