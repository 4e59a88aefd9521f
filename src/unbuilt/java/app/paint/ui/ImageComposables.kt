package app.paint.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import asyncimage.ImageLoaderLocals
import asyncimage.ImageLoaders
import asyncimage.RequestImage
import asyncimage.Transforms
import coil.memory.MemoryCache
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import imageload.CacheMode
import imageload.LoadRequest
import imageload.RequestBuilder
import listeners.PaintImageListener
import app.cache3.DrawableResources
import storage.PaintImages
import transitions.TransitionFactory

// Shows painter when enabled and selected, defImg when enabled only, disabledImg otherwise.
fun drawRoundedImage(
    defImg: Painter,
    modifier: Modifier,
    painter: Painter,
    disabledImg: Painter,
    selected: Boolean,
    enabled: Boolean,
    cornerRadius: Float,
    scale: ContentScale,
    composer: Composer,
    changedFlags: Int
) {
    // The integer key identifies this call site and must stay distinct from other groups' keys.
    val impl: ComposerImpl = composer.startRestartGroup(1116538659) as ComposerImpl
    // Each argument gets a bit group telling whether it changed since the last composition
    var dirty: Int
    if ((changedFlags and 6) == 0) {
        dirty = (if (impl.changedInstance(defImg)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(painter)) 256 else 128)
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(disabledImg)) 2048 else 1024)
    }
    if ((changedFlags and 0x6000) == 0) {
        dirty = dirty or (if (impl.changed(selected)) 16384 else 8192)
    }
    if ((0x30000 and changedFlags) == 0) {
        dirty = dirty or (if (impl.changed(enabled)) 131072 else 65536)
    }
    if ((0x180000 and changedFlags) == 0) {
        dirty = dirty or (if (impl.changed(cornerRadius)) 1048576 else 524288)
    }
    if ((0xc00000 and changedFlags) == 0) {
        dirty = dirty or (if (impl.changed(scale)) 8388608 else 4194304)
    }
    // Skip only when every argument's group has its "same" bit set and bit 0 (forced recompose) is
    // clear. 0x492493 tests bit 0 plus the low bit of each group, so equality with 0x492492
    // requires bit 0 to be 0.
    if ((0x492493 and dirty) == 4793490 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startDefaults()
        // Bit 0 set with valid defaults skips the defaults block. This function declares no
        // defaults, so nothing is replaced.
        if ((changedFlags and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
        }
        impl.endDefaults()
        ClipKt.clip(modifier, RoundedCornerShapeKt.i1iL1ILlll1lL(cornerRadius))
        if (enabled) {
            impl.IILiiIiLIi1i(403768396)
            if (selected) {
                impl.IILiiIiLIi1i(403787089)
                // The flags move painter's group (bits 7-9, shifted right by 6) into slot 0,
                // modifier's (bits 4-6, shifted left by 3) into slot 2, and scale's (bits 22-24,
                // shifted right by 9) into slot 4. Slot 1 is fixed at 0x30. For example, if
                // painter changed, its group holds 0x100, which becomes 4 in slot 0.
                ImageKt.i1lLLiILI(painter, modifier, null, scale, 0.0f, null, impl, (dirty shr 6 and 0xe) or 0x30 or (dirty shl 3 and 0x380) or (dirty shr 9 and 0xe000), 104)
                impl.Il1LLLiiILiL1(false)
            } else {
                impl.IILiiIiLIi1i(403987318)
                ImageKt.i1lLLiILI(defImg, modifier, null, scale, 0.0f, null, impl, (dirty and 0xe) or 0x30 or (dirty shl 3 and 0x380) or (dirty shr 9 and 0xe000), 104)
                impl.Il1LLLiiILiL1(false)
            }
            impl.Il1LLLiiILiL1(false)
        } else {
            impl.IILiiIiLIi1i(404187950)
            val shifted = dirty shr 9
            // Shifting right by 9 moves disabledImg's group (bits 10-12) into slot 0 and scale's
            // group (bits 22-24) into slot 4.
            ImageKt.i1lLLiILI(disabledImg, modifier, null, scale, 0.0f, null, impl, (dirty shl 3 and 0x380) or ((shifted and 0xe) or 0x30) or (0xe000 and shifted), 104)
            impl.Il1LLLiiILiL1(false)
        }
    }
    // Re-run with the same arguments when this scope is invalidated
    val scope: RecomposeScopeImpl? = impl.endRestartGroup()
    if (scope != null) {
        // Recomposition replays the original changedFlags, not dirty.
        scope.IlLL11iiiIlLL = ImagePainterLambda(defImg, modifier, painter, disabledImg, selected, enabled, cornerRadius, scale, changedFlags)
    }
}

fun drawResourceImage(
    defImgRes: Int,
    modifier: Modifier,
    painterRes: Int,
    disabledImgRes: Int,
    selected: Boolean,
    enabled: Boolean,
    cornerRadius: Float,
    scale: ContentScale,
    composer: Composer,
    changedFlags: Int
) {
    val impl: ComposerImpl = composer.startRestartGroup(640895551) as ComposerImpl
    var dirty: Int
    if ((changedFlags and 6) == 0) {
        dirty = (if (impl.changed(defImgRes)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(painterRes)) 256 else 128)
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    // 0xdb0000 marks enabled, cornerRadius and scale as unchanged without comparing them. Together
    // with 0x400 for disabledImgRes, the skip test below depends only on defImgRes, modifier,
    // painterRes and selected.
    val flags = (if ((changedFlags and 0x6000) == 0) dirty or (if (impl.changed(selected)) 16384 else 8192) else dirty) or 0xdb0000
    var disabledRes = disabledImgRes
    var radius = cornerRadius
    var isEnabled = enabled
    val contentScale: ContentScale
    if ((0x492493 and flags) == 4793490 && impl.skipping) {
        impl.skipToGroupEnd()
        contentScale = scale
    } else {
        impl.startDefaults()
        val defaultFlags: Int
        // Bit 0 of changedFlags with valid defaults means the caller's values are kept as given.
        if ((changedFlags and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
            contentScale = scale
            // The disabled-image group is cleared because disabledRes may be replaced by
            // defImgRes.
            defaultFlags = flags and 0x1c00.inv()
        } else {
            // Defaults: no rounding, enabled, and the default image also used when disabled
            defaultFlags = flags and 0x1c00.inv()
            radius = 0.0f
            isEnabled = true
            disabledRes = defImgRes
            contentScale = ContentScale.Companion.i1iL1ILlll1lL
        }
        impl.endDefaults()
        // Mask 0x1ffe070 keeps the groups for modifier (bits 4-6) and for selected through scale
        // (bits 13-24). It clears slots 0, 2 and 3 because those painters are new objects built
        // from resource ids.
        drawRoundedImage(
            ResourcePainter.load(defImgRes, impl, defaultFlags and 0xe),
            modifier,
            ResourcePainter.load(painterRes, impl, defaultFlags shr 6 and 0xe),
            ResourcePainter.load(disabledRes, impl, 0),
            selected,
            isEnabled,
            radius,
            contentScale,
            impl,
            defaultFlags and 0x1ffe070
        )
    }
    val scope: RecomposeScopeImpl? = impl.endRestartGroup()
    if (scope != null) {
        // The lambda captures the values after defaults were applied, together with the original
        // changedFlags.
        scope.IlLL11iiiIlLL = ImageIndexLambda(defImgRes, modifier, painterRes, disabledRes, selected, isEnabled, radius, contentScale, changedFlags)
    }
}

fun drawColorPaint(
    colorDetail: ColorDetail?,
    modifier: Modifier,
    data: ColorSourceData?,
    showBorder: Boolean,
    rect: Rect?,
    scale: ContentScale,
    composer: Composer,
    changedFlags: Int,
    defaults: Int
) {
    val impl: ComposerImpl = composer.startRestartGroup(1236966256) as ComposerImpl
    var dirty: Int
    if ((changedFlags and 6) == 0) {
        // Bit 8 of changedFlags switches the comparison from equality to identity
        // (changedInstance). The same choice is repeated when effects decide whether to rebuild.
        dirty = (if (if ((changedFlags and 8) == 0) impl.changed(colorDetail) else impl.changedInstance(colorDetail)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    // Bits in defaults mark the arguments that take their default value
    val dataDefault = defaults and 4
    var sourceData: ColorSourceData?
    if (dataDefault != 0) {
        // A defaulted argument gets both bits of its group, so it counts as unchanged for the skip
        // test.
        dirty = dirty or 0x180
        sourceData = data
    } else if ((changedFlags and 0x180) == 0) {
        sourceData = data
        dirty = dirty or (if (impl.changed(data)) 256 else 128)
    } else {
        sourceData = data
    }
    val borderDefault = defaults and 8
    var showBorder = showBorder
    if (borderDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or (if (impl.changed(showBorder)) 2048 else 1024)
    }
    var bounds: Rect?
    if ((changedFlags and 0x6000) == 0) {
        val rectFlag: Int
        if ((defaults and 0x10) == 0) {
            bounds = rect
            rectFlag = if (impl.changedInstance(rect)) 16384 else 8192
        } else {
            bounds = rect
            rectFlag = 8192
        }
        dirty = dirty or rectFlag
    } else {
        bounds = rect
    }
    val scaleDefault = defaults and 0x20
    var contentScale: ContentScale
    if (scaleDefault != 0) {
        dirty = dirty or 0x30000
        contentScale = scale
    } else if ((0x30000 and changedFlags) == 0) {
        contentScale = scale
        dirty = dirty or (if (impl.changed(scale)) 131072 else 65536)
    } else {
        contentScale = scale
    }
    // 0x12493 covers bit 0 and the low bits of six groups, one per argument apart from the
    // composer and flag ints.
    if ((dirty and 0x12493) == 74898 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startDefaults()
        if ((changedFlags and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                // The rect group is cleared because a defaulted rect is a fresh object, not the
                // caller's value.
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (dataDefault != 0) sourceData = null
            if (borderDefault != 0) showBorder = false
            if ((defaults and 0x10) != 0) {
                // A new Rect is made on every composition that uses the default, so
                // changedInstance(bounds) below is true each time and the tracking effect block is
                // rebuilt on every such pass.
                bounds = Rect()
                dirty = dirty and 0xe000.inv()
            }
            if (scaleDefault != 0) contentScale = ContentScale.Companion.i1iL1ILlll1lL
        }
        impl.endDefaults()
        // A null colorDetail draws nothing. The restart group has to be ended here because the
        // shared end below is never reached on this path.
        if (colorDetail == null) {
            val scope: RecomposeScopeImpl? = impl.endRestartGroup()
            if (scope != null) {
                scope.IlLL11iiiIlLL = ColorDetailImageContent(colorDetail, modifier, sourceData, showBorder, bounds, contentScale, changedFlags, defaults, 0)
            }
            return
        }
        // Three boolean states, recreated whenever the paint id changes
        val cdValue = 1135092946
        // These slots are positional, so the three state groups must keep this order. Reordering
        // them would hand one state's value to another.
        impl.IILiiIiLIi1i(cdValue)
        val firstChanged = impl.changed(colorDetail.paintId)
        var firstSlot = impl.iILlIl1IilI1i()
        if (firstChanged || firstSlot == Composer.Companion.Empty) {
            firstSlot = SnapshotStateKt.ILill1111LIIi(false)
            impl.II1LlI1i(firstSlot)
        }
        val mutableState = firstSlot as MutableState
        impl.Il1LLLiiILiL1(false)

        val cvValue = 1135095346
        impl.IILiiIiLIi1i(cvValue)
        val secondChanged = impl.changed(colorDetail.paintId)
        var secondSlot = impl.iILlIl1IilI1i()
        if (secondChanged || secondSlot == Composer.Companion.Empty) {
            secondSlot = SnapshotStateKt.ILill1111LIIi(false)
            impl.II1LlI1i(secondSlot)
        }
        val mutableState2 = secondSlot as MutableState
        impl.Il1LLLiiILiL1(false)

        val cloValue = 1135097778
        impl.IILiiIiLIi1i(cloValue)
        val thirdChanged = impl.changed(colorDetail.paintId)
        var thirdSlot = impl.iILlIl1IilI1i()
        if (thirdChanged || thirdSlot == Composer.Companion.Empty) {
            thirdSlot = SnapshotStateKt.ILill1111LIIi(false)
            impl.II1LlI1i(thirdSlot)
        }
        val mutableState3 = thirdSlot as MutableState
        impl.Il1LLLiiILiL1(false)

        val block17Value = 1135100024
        impl.IILiiIiLIi1i(block17Value)
        // Without source data no ColorSourceEffect is created. Data is null whenever its default
        // bit is set.
        if (sourceData != null) {
            val changed18Value = 1135101816
            impl.IILiiIiLIi1i(changed18Value)
            // The effect is rebuilt when data, showBorder or colorDetail changed.
            val changedF = if ((dirty and 0x380) == 256) 1 else 0
            val changedCol = if ((dirty and 0x1c00) == 2048) 1 else 0
            val changedDeep = if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !impl.changedInstance(colorDetail))) 0 else 1
            val invalid = (changedF or changedCol or changedDeep) != 0
            var effectSlot = impl.iILlIl1IilI1i()
            if (invalid || effectSlot == Composer.Companion.Empty) {
                effectSlot = ColorSourceEffect(
                    sourceData,
                    colorDetail,
                    showBorder
                )
                impl.II1LlI1i(effectSlot)
            }
            impl.Il1LLLiiILiL1(false)
            EffectsKt.i1iL1ILlll1lL(Unit, effectSlot as Function1<Any, Unit>, impl)
        }
        impl.Il1LLLiiILiL1(false)

        val context = impl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context

        val requestPaintId = colorDetail.paintId
        val modified = colorDetail.colorAttribute.lastModified

        // The image request is rebuilt when the paint id or its modification time changes
        impl.IILiiIiLIi1i(1135114130)
        // Or-ing both changed calls keeps both slots recorded on every pass. Short-circuiting
        // would skip the second slot.
        val requestChanged = impl.changed(requestPaintId) or impl.changed(modified)
        var requestSlot = impl.iILlIl1IilI1i()
        if (requestChanged || requestSlot == Composer.Companion.Empty) {
            val stringArgConst = PaintImages.imagePath(colorDetail)
            val idArg = colorDetail.colorBean.paintId
            val savedPath = PaintImages.progressImagePath(colorDetail.colorAttribute.progress, idArg)
            // The cache key is the progress path plus lastModified, so a repainted image never
            // hits a stale cache entry. For example, path "p/12.png" with lastModified 42 gives
            // "p/12.png42". Without a saved path, thumbUrl is used instead.
            val resultStr = if (savedPath != null) {
                savedPath + colorDetail.colorAttribute.lastModified
            } else {
                colorDetail.colorBean.thumbUrl
            }
            val requestBuilder = RequestBuilder(context)
            requestBuilder.placeholderRes = DrawableResources.img_paint_loading
            requestBuilder.errorRes = DrawableResources.img_paint_error
            requestBuilder.transition = TransitionFactory(100)
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of alpha.
            requestBuilder.allowRgb565 = true
            requestBuilder.bitmapConfig = Bitmap.Config.RGB_565
            requestBuilder.memoryCacheMode = CacheMode.ENABLED
            requestBuilder.diskCacheMode = CacheMode.ENABLED
            requestBuilder.data = stringArgConst
            // If no key string is available, both cache keys stay null.
            requestBuilder.memoryCacheKey = if (resultStr != null) {
                MemoryCache.Key(resultStr)
            } else null
            requestBuilder.diskCacheKey = resultStr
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
            requestBuilder.listener = listener
            val built = requestBuilder.build()
            requestSlot = built
            impl.II1LlI1i(requestSlot)
        }
        val imageRequest = requestSlot as LoadRequest

        // Seeded from the first modifier only. Later modifier arguments are passed to the tracking
        // effect and are not written to this state here.
        var modifierSlot = com.google.android.gms.internal.play_billing.i1lLLiILI_2.iLIIIIilI1ilI(impl, false, 1135153344)
        if (modifierSlot == Composer.Companion.Empty) {
            modifierSlot = SnapshotStateKt.ILill1111LIIi(modifier)
            impl.II1LlI1i(modifierSlot)
        }
        val mutableModifier = modifierSlot as MutableState<Modifier>
        impl.Il1LLLiiILiL1(false)

        val effectPaintId = colorDetail.paintId
        val block19Value = 1135157541
        impl.IILiiIiLIi1i(block19Value)

        val cond1 = (dirty and 0x70) == 32
        val cond2 = (dirty and 0x1c00) == 2048
        val cond3 = impl.changed(mutableState)
        val cond4 = impl.changedInstance(bounds)
        val cond5 = (dirty and 0x380) == 256
        val cond6 = impl.changed(mutableState3)
        val cond7 = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && impl.changedInstance(colorDetail))
        val cond8 = impl.changed(mutableState2)
        // The block is rebuilt when modifier, showBorder, data, bounds, colorDetail or any of the
        // three states changes.
        val launchInvalid = (cond1 or cond2 or cond3 or cond4 or cond5 or cond6) or (cond7 or cond8)
        var launchSlot = impl.iILlIl1IilI1i()
        if (launchInvalid || launchSlot == Composer.Companion.Empty) {
            launchSlot = PositionTrackingEffect(
                showBorder,
                modifier,
                mutableState,
                bounds,
                sourceData,
                mutableState3,
                colorDetail,
                mutableState2,
                mutableModifier,
                null
            )
            impl.II1LlI1i(launchSlot)
        }
        val launchBlock = launchSlot
        impl.Il1LLLiiILiL1(false)
        EffectsKt.IlLL11iiiIlLL(impl, effectPaintId, launchBlock as Function2<Any?, Any?, Any?>)

        // Reading value subscribes this scope, so a write to mutableModifier triggers
        // recomposition.
        val modifierValue = mutableModifier.value
        impl.il1I1IlL11(1451072229)

        val modFactory = Transforms.defaultTransform
        val align = Alignment.Companion.iilLiILi
        val equality = ImageLoaders.defaultEquality
        RequestImage.render(
            imageRequest,
            ImageLoaders.current(ImageLoaderLocals.localLoader, impl),
            modifierValue,
            modFactory,
            null,
            align,
            contentScale,
            1.0f,
            null,
            1,
            true,
            equality,
            impl,
            0x238 or ((dirty shl 3 and 0x380000 or 0x30) shl 3 and 0x1c00000),
            0, 0
        )
        impl.Il1LLLiiILiL1(false)
    }
    val scope: RecomposeScopeImpl? = impl.endRestartGroup()
    if (scope != null) {
        scope.IlLL11iiiIlLL = ColorDetailImageContent(colorDetail, modifier, sourceData, showBorder, bounds, contentScale, changedFlags, defaults, 1)
    }
}
