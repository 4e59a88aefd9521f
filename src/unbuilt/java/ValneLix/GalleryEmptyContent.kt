/*
 * Emits an empty-state column inside a ConstraintLayoutScope: an image, a tip string chosen by
 * inProgress, and a ScaleButton tagged through GoToColoringSemantics with StartNowClick as its
 * click handler. A non-skipped pass first writes refreshState and records scope.i1iL1ILlll1lL,
 * then places the column with a HorizontalAnchorConstraint built from scope.i1iL1ILlll1lL(0.35f).
 * Function values are kept in composer slots and rebuilt only when the slot holds
 * Composer.Companion.i1lLLiILI or, for the constraint, when the anchor changed. After the children
 * are emitted, a changed scope value hands onLayoutChanged to the composer.
 */
package ValneLix

import androidx.collection.i1lLLiILI_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.paint.ui.ResourcePainters
import app.paint.ui.ScaleButtons
import dimens.CommonDimens
import kotlin.jvm.internal.Lambda
import resources.DimenIds
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.theme.AppTypography

/** Empty gallery content inside a ConstraintLayout: image, tip text and start button. */
class GalleryEmptyContent(
    @JvmField val refreshState: MutableState<Unit>,
    @JvmField val layoutScope: ConstraintLayoutScope,
    @JvmField val onLayoutChanged: Function0<Unit>,
    @JvmField val inProgress: Boolean,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The suppression covers the casts of values read back from composer slots into function
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.i1iL1ILlll1lL()) {
            // Only the two lowest bits of changed are tested: changed = 6 gives 2 and may skip,
            // while changed = 0 gives 0 and always runs the else branch.
            composer.IIiLLLI1IIi11()
        } else {
            // Every non-skipped pass writes to the shared refreshState, even though the value is
            // always Unit.
            refreshState.value = Unit
            val scope = layoutScope
            // Captured before any child is emitted so the comparison after the children can tell
            // whether this pass changed the value.
            val helpersHashCode = scope.i1iL1ILlll1lL
            scope.ILill1111LIIi()
            // This key stays open through the whole body and is closed by the last Ill1L1lILi1
            // call.
            composer.IILiiIiLIi1i(1230309002)
            // First reference of the scope's reference set
            scope.II1IlLi1iL()
            val reference = scope.iilLiILi()
            val anchor = scope.i1iL1ILlll1lL(0.35f)
            val companion = Modifier.Companion.iIlIi1LIli
            val element = SizeKt.IIILLlIi1IilI
            composer.IILiiIiLIi1i(2117902417)
            val anchorChanged = composer.IlLL1ILilL(anchor)
            var cachedConstraint = composer.iILlIl1IilI1i()
            val empty = Composer.Companion.i1lLLiILI
            // The stored constraint is reused unless the anchor comparison reported a change or
            // the slot still holds the empty sentinel; a new instance is then written back into
            // the same slot.
            if (anchorChanged || cachedConstraint === empty) {
                cachedConstraint = HorizontalAnchorConstraint(anchor)
                composer.II1LlI1i(cachedConstraint)
            }
            val constraint = cachedConstraint as Function1<ConstrainScope, Unit>
            composer.Ill1L1lILi1()
            // Because both top and bottom are linked to one anchor, the column is centred
            // vertically on that line.
            val modifier = ConstraintLayoutScope.IlLL11iiiIlLL(element, reference, constraint)
            val horizontal = Alignment.Companion.ilLLiIilIIl
            // The same horizontal alignment is reused for the image and the tip text so all
            // children line up on one axis.
            val policy = ColumnKt.i1lLLiILI(Arrangement.iilLiILi, horizontal, composer, 54)
            val compositeKeyHash = composer.iIiLLLL1IlL()
            val localMap = composer.iilLiILi()
            val materialized = ComposedModifierKt.IlLL11iiiIlLL(composer, modifier)
            val constructor = ComposeUiNode.Companion.i1iL1ILlll1lL
            // When composer.iIlIi1LIli() returns null, ComposablesKt.i1lLLiILI() is called before
            // the node is created.
            if (composer.iIlIi1LIli() == null) {
                ComposablesKt.i1lLLiILI()
            }
            composer.iLIIL1IiL1i()
            // The node constructor is passed only when IiLlLiL() is true; otherwise the existing
            // node is used through II1IlLi1iL().
            if (composer.IiLlLiL()) {
                composer.I1ilLlllLLLL(constructor)
            } else {
                composer.II1IlLi1iL()
            }
            Updater.i1iL1ILlll1lL(composer, policy, ComposeUiNode.Companion.ILill1111LIIi)
            Updater.i1iL1ILlll1lL(composer, localMap, ComposeUiNode.Companion.II1IlLi1iL)
            val setCompositeKeyHash = ComposeUiNode.Companion.iLIIL1IiL1i
            // The composite key hash is written only for a new node or when the stored value
            // differs from the current hash.
            if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != compositeKeyHash) {
                i1lLLiILI_2.I1iIIilLII1ii(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.i1iL1ILlll1lL(composer, materialized, ComposeUiNode.Companion.IlLL11iiiIlLL)
            val columnScope = ColumnScopeInstance.i1lLLiILI
            // The image size comes from CommonDimens.dp_165 resolved through the composer, so it
            // follows the resource value.
            ImageKt.i1lLLiILI(
                ResourcePainters.painterForResource(DrawableResources.img_my_gallery_empty, composer, 0),
                columnScope.i1lLLiILI(
                    SizeKt.Ill1L1lILi1(companion, PrimitiveResources_androidKt.i1lLLiILI(CommonDimens.dp_165, composer)),
                    horizontal,
                ),
                null, null, 0.0f, null, composer, 48, 120,
            )
            val emptyTip: String
            // Each branch opens its own key so the two string reads stay distinct slots when
            // inProgress flips between passes.
            if (inProgress) {
                composer.IILiiIiLIi1i(-561070405)
                emptyTip = StringResources_androidKt.i1lLLiILI(StringResources.my_gallery_in_progress_empty_tips, composer)
                composer.Ill1L1lILi1()
            } else {
                composer.IILiiIiLIi1i(-561067560)
                emptyTip = StringResources_androidKt.i1lLLiILI(StringResources.my_gallery_finished_empty_tips, composer)
                composer.Ill1L1lILi1()
            }
            val style = AppTypography.bodyStyle
            // Of the four padding values only the second is nonzero, resolved from
            // CommonDimens.dp_8.
            val textModifier = PaddingKt.iLIIL1IiL1i(
                columnScope.i1lLLiILI(companion, horizontal), 0.0f,
                PrimitiveResources_androidKt.i1lLLiILI(CommonDimens.dp_8, composer), 0.0f, 0.0f, 13,
            )
            val align = TextAlign(3)
            TextKt.i1iL1ILlll1lL(
                emptyTip, textModifier, 0L, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null,
                style, composer, 0, 1572864, 65020,
            )
            val startNow = StringResources.start_now
            composer.IILiiIiLIi1i(-561051754)
            // GoToColoringSemantics is a single object, so only the sentinel check is needed and
            // no input is compared.
            var cachedSemantics = composer.iILlIl1IilI1i()
            if (cachedSemantics === empty) {
                cachedSemantics = GoToColoringSemantics
                composer.II1LlI1i(cachedSemantics)
            }
            val semantics = cachedSemantics as Function1<SemanticsPropertyReceiver, Unit>
            composer.Ill1L1lILi1()
            // Semantics are applied first, then padding from my_gallery_empty_button_top, then
            // width and height from their own dimension resources.
            val buttonModifier = SizeKt.IlLL1ILilL(
                PaddingKt.iLIIL1IiL1i(
                    SemanticsModifierKt.i1iL1ILlll1lL(companion, false, semantics), 0.0f,
                    PrimitiveResources_androidKt.i1lLLiILI(DimenIds.my_gallery_empty_button_top, composer), 0.0f, 0.0f, 13,
                ),
                PrimitiveResources_androidKt.i1lLLiILI(DimenIds.my_gallery_empty_button_width, composer),
                PrimitiveResources_androidKt.i1lLLiILI(DimenIds.my_gallery_empty_button_height, composer),
            )
            composer.IILiiIiLIi1i(-561038772)
            var cachedClick = composer.iILlIl1IilI1i()
            // StartNowClick is cached the same way, so every pass after the first reuses the
            // stored handler.
            if (cachedClick === empty) {
                cachedClick = StartNowClick
                composer.II1LlI1i(cachedClick)
            }
            val onClick = cachedClick as Function0<Unit>
            composer.Ill1L1lILi1()
            // The button receives the start_now resource value directly rather than a string
            // resolved through StringResources_androidKt.
            ScaleButtons.ScaleButton(startNow, onClick, buttonModifier, 0L, false, composer, 48)
            composer.ILill1111LIIi()
            // This call closes the key opened with 1230309002, after every child and nested key
            // has been closed.
            composer.Ill1L1lILi1()
            // Helpers changed: schedule the layout callback as a side effect
            if (scope.i1iL1ILlll1lL != helpersHashCode) {
                composer.iLlll1lIIL(onLayoutChanged)
            }
        }
    }
}
