/*
 * Draws the premium header: a red full-size box with an auto-scrolling bitmap carousel underneath
 * and a cropped head image laid over its top. The carousel decodes up to five drawables once, then
 * a coroutine loop advances an offset and an item counter after each delay. These two state
 * holders go to BitmapGridDrawer, which renders the Canvas.
 */
package app.premium.subscribe

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import app.debug.ServiceFactory
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import screen.ScreenUtils
import ui.dimens.DimenIds
import app.theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * Both lazies run their initializer on first `value` access, and callers cast the result to
 * Number.
 */
@JvmField
val lazyIntOne = lazy(ServiceFactory(12))

@JvmField
val lazyIntTwo = lazy(ServiceFactory(13))

/**
 * Throws ClassCastException if the initializer yields a non-Number.
 */
fun getLazyIntOne(): Int = (lazyIntOne.value as Number).toInt()

@Composable
fun PremiumHeader() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(AppColors.colorRed.toULong()), RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Image, so the Box draws the carousel first and the head image on top
        // of it.
        PremiumScrollCarousel(modifier = Modifier.fillMaxSize())
        Image(
            painter = painterResource(app.cache3.DrawableResources.img_premium_head),
            contentDescription = null, // decorative element
            modifier = Modifier.fillMaxWidth().height(dimensionResource(AppResources.premium_head_mask_height)),
            contentScale = ContentScale.Crop
        )
    }
}

// --------------------------------------------------------
// Carousel UI
// --------------------------------------------------------

@Composable
fun PremiumScrollCarousel(modifier: Modifier) {
    // Load scroll images, skipping any that fail to decode
    val scrollImages = remember {
        // Built once inside remember, so the list holds zero to five bitmaps in declaration order,
        // and a failed decode only shortens it.
        buildList {
            ScreenUtils.getDrawableBitmap(app.cache3.DrawableResources.img_premium_scroll_1)?.let { add(
                it.asImageBitmap()
            ) }
            ScreenUtils.getDrawableBitmap(app.cache3.DrawableResources.img_premium_scroll_2)?.let { add(
                it.asImageBitmap()
            ) }
            ScreenUtils.getDrawableBitmap(app.cache3.DrawableResources.img_premium_scroll_3)?.let { add(
                it.asImageBitmap()
            ) }
            ScreenUtils.getDrawableBitmap(app.cache3.DrawableResources.img_premium_scroll_4)?.let { add(
                it.asImageBitmap()
            ) }
            ScreenUtils.getDrawableBitmap(app.cache3.DrawableResources.img_premium_scroll_5)?.let { add(
                it.asImageBitmap()
            ) }
        }
    }

    // Converted from dp to pixels for the current density and truncated; for example, 15 dp at
    // density 3 gives 45.
    val scrollGap = with(LocalDensity.current) { dimensionResource(DimenIds.dp_15).toPx() }.toInt()
    val scrollCurrentItem = remember { mutableIntStateOf(0) }
    val scrollCurrentOffset = remember { mutableFloatStateOf(0f) }

    // Auto‑scroll effect
    LaunchedEffect(Unit) {
        while (true) {
            delay((lazyIntTwo.value as Number).toLong())
            // Each tick moves the offset by gap divided by the lazyIntOne value; for example, 45
            // px over 3 adds 15f.
            scrollCurrentOffset.floatValue +=
                scrollGap.toFloat() / getLazyIntOne()
            scrollCurrentItem.intValue += 1
        }
    }

    Box(
        modifier = modifier.graphicsLayer(clip = true), contentAlignment = Alignment.TopStart
    ) {
        // The drawer receives the state holders themselves rather than snapshots of their values.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = BitmapGridDrawer(
                images = scrollImages,
                spacing = scrollGap,
                frameIndex = scrollCurrentItem,
                angle = scrollCurrentOffset
            )
        )
    }
}
