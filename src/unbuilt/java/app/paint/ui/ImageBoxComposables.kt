package app.paint.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import app.cache3.AppResources
import app.layout.compose.ComposableInvoker
import app.theme.AppColors

/**
 * Composable helpers for drawing image boxes with a background and overlaid content.
 */
object ImageBoxComposables {

    /**
     * Fills the available space with the main background color and the main background image.
     */
    @JvmStatic
    fun drawMainBackground(changed: Int, composer: Composer) {
        val composer2 = composer.ILIlLiLl1I(892318034)
        // With changed of 0, the body may be skipped entirely.
        if (changed == 0 && composer2.i1iL1ILlll1lL()) {
            composer2.IIiLLLI1IIi11()
        } else {
            val background = BackgroundKt.i1iL1ILlll1lL(
                SizeKt.IIILLlIi1IilI,
                AppColors.mainBackground,
                RectangleShapeKt.i1lLLiILI
            )
            val boxMeasure = BoxKt.iilLiILi(Alignment.Companion.i1lLLiILI, false)
            val hashCode = composer2.iiIIILl11i
            val compositionLocalMap = composer2.iIl11AlbeVia()
            val contentModifier = ComposedModifierKt.IlLL11iiiIlLL(composer2, background)
            val computeNode = ComposeUiNode.Companion.i1iL1ILlll1lL
            composer2.iLIIL1IiL1i()
            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(computeNode)
            } else {
                composer2.II1IlLi1iL()
            }
            Updater.i1iL1ILlll1lL(composer2, boxMeasure, ComposeUiNode.Companion.ILill1111LIIi)
            Updater.i1iL1ILlll1lL(composer2, compositionLocalMap, ComposeUiNode.Companion.II1IlLi1iL)
            val hashCode2 = ComposeUiNode.Companion.iLIIL1IiL1i
            // This runs on first insertion or when the stored value differs from hashCode.
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != hashCode) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(hashCode, composer2, hashCode, hashCode2)
            }
            Updater.i1iL1ILlll1lL(composer2, contentModifier, ComposeUiNode.Companion.IlLL11iiiIlLL)
            // Flags of 0 give the painter no prior knowledge about resId.
            val imagePainter = ResourcePainters.painterForResource(AppResources.DrawableResources.img_main_bg, composer2, 0)
            ImageKt.i1lLLiILI(
                imagePainter, SizeKt.i1lLLiILI, null,
                ContentScale.Companion.i1lLLiILI, 0f, null, composer2, 25008, 104
            )
            composer2.Il1LLLiiILiL1(true)
        }
        val updateScope = composer2.II1LlIll1lL()
        if (updateScope != null) {
            updateScope.IlLL11iiiIlLL = ComposableInvoker(changed, 6)
        }
    }

    /**
     * Draws a box filled with the given image resource, with [content] drawn on top.
     */
    @JvmStatic
    fun drawImageBox(
        resId: Int,
        modifier: Modifier,
        alignment: Alignment,
        content: ComposableLambdaImpl,
        composer: Composer,
        changed: Int,
    ) {
        val composer2 = composer.ILIlLiLl1I(-1708646205)
        // The bits under mask 6 describe resId. When they are unset, 4 is used if
        // composer2.IiiiiI1li(resId) is true, otherwise 2.
        val flag = if ((changed and 6) == 0) {
            (if (composer2.IiiiiI1li(resId)) 4 else 2) or changed
        } else changed
        // Modifier uses the same scheme with 32 or 16. 384 is always set for alignment, so its
        // bits are never taken from changed.
        val flags = (if ((changed and 48) == 0) {
            flag or (if (composer2.IlLL1ILilL(modifier)) 32 else 16)
        } else flag) or 384

        var align = alignment
        // Content uses 2048 or 1024 under mask 3072.
        val finalFlags = if ((changed and 3072) == 0) {
            flags or (if (composer2.iL1IlIiI(content)) 2048 else 1024)
        } else flags

        // 1171 masks the bits 1, 2, 16, 128 and 1024. The body is skipped only when they read
        // exactly 2 | 16 | 128 | 1024 = 1170 and composer2.i1iL1ILlll1lL() is true. 128 always
        // comes from the forced 384.
        if ((finalFlags and 1171) == 1170 && composer2.i1iL1ILlll1lL()) {
            composer2.IIiLLLI1IIi11()
        } else {
            val center = Alignment.Companion.i1lLLiILI
            val boxMeasure = BoxKt.iilLiILi(center, false)
            val hashCode = composer2.iiIIILl11i
            val compositionLocalMap = composer2.iIl11AlbeVia()
            val contentModifier = ComposedModifierKt.IlLL11iiiIlLL(composer2, modifier)
            val computeNode = ComposeUiNode.Companion.i1iL1ILlll1lL
            composer2.iLIIL1IiL1i()
            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(computeNode)
            } else {
                composer2.II1IlLi1iL()
            }
            Updater.i1iL1ILlll1lL(composer2, boxMeasure, ComposeUiNode.Companion.ILill1111LIIi)
            Updater.i1iL1ILlll1lL(composer2, compositionLocalMap, ComposeUiNode.Companion.II1IlLi1iL)
            val hashCode2 = ComposeUiNode.Companion.iLIIL1IiL1i
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != hashCode) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(hashCode, composer2, hashCode, hashCode2)
            }
            Updater.i1iL1ILlll1lL(composer2, contentModifier, ComposeUiNode.Companion.IlLL11iiiIlLL)
            val boxScope = BoxScopeInstance
            // Only resId's bits (mask 14) are passed on to the painter.
            val imagePainter = ResourcePainters.painterForResource(resId, composer2, finalFlags and 14)
            ImageKt.i1lLLiILI(
                imagePainter, SizeKt.IIILLlIi1IilI, null,
                ContentScale.Companion.iilLiILi, 0f, null, composer2, 25008, 104
            )
            // Content's bits shift down 6 places: 2048 shr 6 = 32 and 1024 shr 6 = 16, kept by
            // mask 112. The low bits are fixed at 6.
            content.invoke(boxScope, composer2, (finalFlags shr 6 and 112) or 6)
            composer2.Il1LLLiiILiL1(true)
            // After a full pass, the restart lambda receives center, not the passed alignment.
            align = center
        }
        val updateScope2 = composer2.II1LlIll1lL()
        if (updateScope2 != null) {
            // The restart lambda gets the caller's original changed value, not finalFlags.
            updateScope2.IlLL11iiiIlLL = ImageBoxLambda(resId, modifier, align, content, changed)
        }
    }
}
