/*
 * Draws paint images in Compose. Two helpers choose one of three painters by the enabled and
 * selected flags and clip it to rounded corners; drawResourceImage first turns resource ids into
 * painters. drawColorPaint loads a paint's picture through Coil's AsyncImage using a remembered
 * ImageRequest whose cache keys come from the saved progress image or the thumbnail URL. Three
 * remembered boolean states link the request's PaintImageListener, a positioning callback set up
 * by a LaunchedEffect, and a DisposableEffect that exists only when source data is given.
 */
@file:JvmName("PaintImageRenderer")

package app.paint.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import app.cache3.DrawableResources
import listeners.PaintImageListener
import storage.PaintImages

// Shows painter when enabled and selected, defImg when enabled only, disabledImg otherwise.
@Composable
fun drawRoundedImage(
    defImg: Painter,
    modifier: Modifier,
    painter: Painter,
    disabledImg: Painter,
    selected: Boolean,
    enabled: Boolean,
    cornerRadius: Float,
    scale: ContentScale,
) {
    // Clipping once here gives all three branches the same shape; a cornerRadius of 0f leaves the
    // corners square.
    val modifier = modifier.clip(RoundedCornerShape(cornerRadius))
    if (enabled) {
        if (selected) {
            Image(painter, null, modifier, contentScale = scale)
        } else {
            Image(defImg, null, modifier, contentScale = scale)
        }
    } else {
        Image(disabledImg, null, modifier, contentScale = scale)
    }
}

/**
 * Each id goes through ResourcePainters.painterForResource before delegating, so painterRes is
 * drawn only while selected is true and defImgRes otherwise.
 */
@Composable
fun drawResourceImage(
    defImgRes: Int,
    modifier: Modifier,
    painterRes: Int,
    disabledImgRes: Int,
    selected: Boolean,
    enabled: Boolean,
    cornerRadius: Float,
    scale: ContentScale,
) {
    // The decompiled callers took the defaults: no rounding, enabled, and the default image also
    // used when disabled (disabledImgRes = defImgRes, enabled = true, cornerRadius = 0f, Fit).
    drawRoundedImage(
        ResourcePainters.painterForResource(defImgRes),
        modifier,
        ResourcePainters.painterForResource(painterRes),
        ResourcePainters.painterForResource(defImgRes),
        selected,
        true,
        0f,
        ContentScale.Fit
    )
}

/**
 * Draws nothing when colorDetail is null. rect must be non-null whenever showBorder is true, since
 * the positioning callback unwraps it with !!.
 */
@Composable
fun drawColorPaint(
    colorDetail: ColorDetail?,
    modifier: Modifier,
    data: ColorSourceData? = null,
    showBorder: Boolean = false,
    rect: Rect? = Rect(),
    scale: ContentScale = ContentScale.Fit
) {
    run {
        val sourceData = data
        if (colorDetail == null) {
            return
        }
        // Three boolean states, recreated whenever the paint id changes
        // These slots are positional, so the three state groups must keep this order. Reordering
        // them would hand one state's value to another.
        val mutableState = remember(colorDetail.paintId) { mutableStateOf(false) }
        val mutableState2 = remember(colorDetail.paintId) { mutableStateOf(false) }
        val mutableState3 = remember(colorDetail.paintId) { mutableStateOf(false) }

        if (sourceData != null) {
            // The factory is remembered against the whole detail, but the DisposableEffect below
            // restarts only when the data, the border flag or the paint id changes.
            val effectSlot = remember(sourceData, showBorder, colorDetail) {
                LifecycleEffectFactory(
                    sourceData,
                    colorDetail,
                    showBorder
                )
            }
            DisposableEffect(sourceData, showBorder, colorDetail.paintId, effect = effectSlot)
        }

        val context = LocalContext.current

        val requestPaintId = colorDetail.paintId
        val modified = colorDetail.colorAttribute.lastModified

        // The image request is rebuilt when the paint id or its modification time changes
        val imageRequest = remember(requestPaintId, modified) {
            // The image is loaded from imagePath, while the cache keys below come separately from
            // the progress image or the thumbnail.
            val stringArgConst = PaintImages.imagePath(colorDetail)
            val idArg = colorDetail.colorBean.paintId
            val savedPath = PaintImages.progressImagePath(colorDetail.colorAttribute.progress, idArg)
            // Appending lastModified makes the key change each time the paint is saved. For
            // example, a path ending 12.png with lastModified 42 gives the key ending 12.png42, so
            // an older cached bitmap is not matched.
            val resultStr = if (savedPath != null) {
                savedPath + colorDetail.colorAttribute.lastModified
            } else {
                colorDetail.colorBean.thumbUrl
            }
            val requestBuilder = ImageRequest.Builder(context)
            requestBuilder.placeholder(DrawableResources.img_paint_loading)
            requestBuilder.error(DrawableResources.img_paint_error)
            // Fades from the loading placeholder to the result over 100 ms.
            requestBuilder.transitionFactory(CrossfadeTransition.Factory(100))
            requestBuilder.allowRgb565(true)
            // RGB_565 uses two bytes per pixel instead of four and keeps no alpha channel.
            requestBuilder.bitmapConfig(Bitmap.Config.RGB_565)
            requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
            requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
            requestBuilder.data(stringArgConst)
            // When resultStr is null, both the memory and disk cache keys are passed as null.
            requestBuilder.memoryCacheKey(if (resultStr != null) {
                MemoryCache.Key(resultStr)
            } else null)
            requestBuilder.diskCacheKey(resultStr)
            // The listener holds the same state objects, mutableState and mutableState2, that are
            // later handed to WebColorViewLambda, so both work on shared values.
            val listener = PaintImageListener()
            listener.primaryData = sourceData
            listener.primaryShowBorder = showBorder
            listener.primaryState = mutableState2
            listener.primaryDetail = colorDetail
            listener.secondaryState = mutableState2
            listener.secondaryData = sourceData
            listener.secondaryShowBorder = showBorder
            listener.otherState = mutableState
            listener.secondaryDetail = colorDetail
            requestBuilder.listener(listener)
            requestBuilder.build()
        }

        // Remembered without keys, so it holds the modifier from the first composition. A modifier
        // passed later reaches the image only when the LaunchedEffect runs with showBorder true.
        val mutableModifier = remember { mutableStateOf(modifier) }

        val effectPaintId = colorDetail.paintId
        // The block is restarted only when the paint id changes.
        LaunchedEffect(effectPaintId) {
            // When disabled, mutableModifier keeps whatever it held before; it is not cleared.
            if (showBorder) {
                // The positioning callback gets the rect, all three states and the source data. It
                // is attached to the current modifier instead of to the earlier value.
                mutableModifier.value = modifier.onGloballyPositioned(
                    WebColorViewLambda(mutableState, rect!!, sourceData, mutableState3, colorDetail, mutableState2)
                )
            }
        }

        val modifierValue = mutableModifier.value
        val align = Alignment.Center
        // Drawn centered with the caller's scale, showing the placeholder while loading and the
        // error drawable if the request fails.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = modifierValue,
            alignment = align,
            contentScale = scale
        )
    }
}
