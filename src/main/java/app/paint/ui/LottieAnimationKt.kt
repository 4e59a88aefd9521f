/*
 * Plays a Lottie composition loaded from the app's assets once, then hands off to a
 * caller-supplied clip. The clip spec and iteration count live in remembered state, and changing
 * them restarts the animation state under the new settings.
 */
package app.paint.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimation(
    modifier: Modifier,
    nextItem: LottieClipSpec?,
    onLottieAnimationFinished: () -> Unit
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/data.json"),
        imageAssetsFolder = "lottie/images/",
    )

    // A null clip spec plays the whole composition; it is replaced by nextItem only after the
    // first pass ends.
    var displayedAnimation by remember {
        mutableStateOf<LottieClipSpec?>(null)
    }

    // Starting at 1 lets the first pass reach its end; Int.MAX_VALUE later doubles as the marker
    // that the switch already happened.
    var numberOfIterations by remember {
        mutableIntStateOf(1)
    }
    val progress = animateLottieCompositionAsState(
        composition,
        clipSpec = displayedAnimation,
        iterations = numberOfIterations,
    )
    LottieAnimation(
        composition = progress.composition,
        progress = { progress.progress },
        modifier = modifier,
        enableMergePaths = false,
        applyOpacityToLayers = false,
        maintainOriginalImageBounds = false,
        dynamicProperties = null,
    )
    if (progress.isAtEnd && progress.isPlaying) {
        // After the first run, switch to the given clip and repeat it indefinitely
        if (nextItem != null && numberOfIterations != Int.MAX_VALUE) {
            displayedAnimation = nextItem
            numberOfIterations = Int.MAX_VALUE
        }
        // The callback runs whenever the end condition holds, whether or not nextItem was null.
        onLottieAnimationFinished()
    }
}
