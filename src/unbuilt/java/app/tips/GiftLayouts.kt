package app.tips

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import app.R
import ads.interstitial.ComposeAdapter
import app.layout.compose.ConstraintMeasurePolicy
import app.layout.compose.SemanticsLambda
import app.layout.compose.ToggleLambda
import app.paint.ui.ComposeComponents
import app.theme.AppColors

/**
 * Draws the gift icon with a round peach dot beneath it in a column. Bits 6 of i carry the
 * caller's knowledge of whether modifier changed.
 */
fun GiftIconBadge(modifier: Modifier, composer: Composer, i: Int) {
    val composer2: ComposerImpl = composer.ILIlLiLl1I(-540545253)
    // If the caller did not say, modifier is compared here and recorded as 4 if it changed or 2 if
    // it did not.
    val changed = if ((i and 6) == 0) (if (composer2.IlLL1ILilL(modifier)) 4 else 2) or i else i
    // The body is skipped only when modifier is known unchanged and the composer allows skipping.
    if ((changed and 3) == 2 && composer2.i1iL1ILlll1lL()) {
        composer2.IIiLLLI1IIi11()
    } else {
        val alignment: BiasAlignment.Horizontal = Alignment.Companion.ilLLiIilIIl
        val policy: ColumnMeasurePolicy = ColumnKt.i1lLLiILI(Arrangement.iilLiILi, alignment, composer2, 54)
        val compositeKeyHash = composer2.iiIIILl11i
        val map: PersistentCompositionLocalMap = composer2.iIl11AlbeVia()
        val materialized = ComposedModifierKt.IlLL11iiiIlLL(composer2, modifier)
        val constructor = ComposeUiNode.Companion.i1iL1ILlll1lL
        composer2.iLIIL1IiL1i()
        if (composer2.illliIIl) {
            composer2.I1ilLlllLLLL(constructor)
        } else {
            composer2.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer2, policy, ComposeUiNode.Companion.ILill1111LIIi)
        Updater.i1iL1ILlll1lL(composer2, map, ComposeUiNode.Companion.II1IlLi1iL)
        val setCompositeKeyHash = ComposeUiNode.Companion.iLIIL1IiL1i
        if (composer2.illliIIl || composer2.iILlIl1IilI1i() != compositeKeyHash) {
            androidx.collection.i1lLLiILI_2.I1IIilIii1l(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.i1iL1ILlll1lL(composer2, materialized, ComposeUiNode.Companion.IlLL11iiiIlLL)
        val painter: Painter = ComposeComponents.loadPainter(R.drawable.icon_gift, composer2, 0)
        val companion = Modifier.Companion.iIlIi1LIli
        ImageKt.i1lLLiILI(
            painter,
            SizeKt.IlLL1ILilL(
                companion,
                PrimitiveResources_androidKt.i1lLLiILI(R.dimen.color_gift_width, composer2),
                PrimitiveResources_androidKt.i1lLLiILI(R.dimen.color_gift_height, composer2)
            ), null,
            null, 0.0f, null, composer2, 48, 120
        )
        // Round dot below the gift icon.
        SpacerKt.i1lLLiILI(
            composer2,
            BackgroundKt.i1iL1ILlll1lL(
                ClipKt.i1lLLiILI(
                    SizeKt.Ill1L1lILi1(
                        companion,
                        PrimitiveResources_androidKt.i1lLLiILI(R.dimen.color_gift_dot_size, composer2)
                    ),
                    RoundedCornerShapeKt.i1lLLiILI
                ), AppColors.colorPeach, RectangleShapeKt.i1lLLiILI
            )
        )
        composer2.Il1LLLiiILiL1(true)
    }
    // A restart scope may be absent. When present, it reruns this badge with the same modifier and
    // flags.
    val endRestartGroup: RecomposeScopeImpl? = composer2.II1LlIll1lL()
    if (endRestartGroup != null) {
        endRestartGroup.IlLL11iiiIlLL = ComposeAdapter(modifier, i, 5)
    }
}

/**
 * Builds a constraint layout whose content depends on f, z and f2. Bits 6, 48 and 384 of i
 * describe those three arguments in that order.
 */
fun GiftDialogLayout(f: Float, z: Boolean, f2: Float, modifier: Modifier, composer: Composer, i: Int) {
    val composer2: ComposerImpl = composer.ILIlLiLl1I(-1582069125)
    // Each argument not already described by the caller is compared here. A change sets the higher
    // bit (4, 32, 256) and no change sets the lower one (2, 16, 128).
    var dirty = if ((i and 6) == 0) (if (composer2.IliiL1LliI1i(f)) 4 else 2) or i else i
    if ((i and 48) == 0) {
        dirty = dirty or (if (composer2.I11iLlLIiIi1l(z)) 32 else 16)
    }
    if ((i and 384) == 0) {
        dirty = dirty or (if (composer2.IliiL1LliI1i(f2)) 256 else 128)
    }
    val nextModifier: Modifier
    // The modifier slot is forced to read as unchanged by OR-ing 3072. With all three arguments
    // unchanged, dirty is 146, then 3218, and masked with 1171 gives 1170, so the body is skipped.
    if (((dirty or 3072) and 1171) == 1170 && composer2.i1iL1ILlll1lL()) {
        composer2.IIiLLLI1IIi11()
        nextModifier = modifier
    } else {
        val companion = Modifier.Companion.iIlIi1LIli
        val layoutModifier = SizeKt.IiiiiI1li(SizeKt.i1lLLiILI, null, 3)
        composer2.IILiiIiLIi1i(-1003410150)
        composer2.IILiiIiLIi1i(212064437)
        composer2.Il1LLLiiILiL1(false)
        // Remembered constraint layout state: measurer, scope, flags and constraint set.
        val density = composer2.I1iIIilLII1ii(CompositionLocalsKt.II1IlLi1iL) as Density
        val empty = Composer.Companion.i1lLLiILI
        // Each cached value is read from the next slot and stored only when that slot is empty.
        // Reordering or inserting reads here would pair values with the wrong slots.
        var measurerValue = composer2.iILlIl1IilI1i()
        if (measurerValue == empty) {
            measurerValue = Measurer(density)
            composer2.II1LlI1i(measurerValue)
        }
        val measurer = measurerValue as Measurer
        var scopeValue = composer2.iILlIl1IilI1i()
        if (scopeValue == empty) {
            scopeValue = ConstraintLayoutScope()
            composer2.II1LlI1i(scopeValue)
        }
        val scope = scopeValue as ConstraintLayoutScope
        var flagValue = composer2.iILlIl1IilI1i()
        if (flagValue == empty) {
            flagValue = SnapshotStateKt.ILill1111LIIi(false)
            composer2.II1LlI1i(flagValue)
        }
        val mutableState = flagValue as MutableState<*>
        var dslValue = composer2.iILlIl1IilI1i()
        if (dslValue == empty) {
            dslValue = ConstraintSetForInlineDsl(scope)
            composer2.II1LlI1i(dslValue)
        }
        val constraintSetForInlineDsl = dslValue as ConstraintSetForInlineDsl
        var trackerValue = composer2.iILlIl1IilI1i()
        if (trackerValue == empty) {
            trackerValue = SnapshotStateKt.II1IlLi1iL(Unit, SnapshotStateKt.iLlll1lIIL())
            composer2.II1LlI1i(trackerValue)
        }
        val mutableState2 = trackerValue as MutableState<*>
        // The measure policy is rebuilt on first composition or whenever either check reports a
        // change. Otherwise the stored policy is reused.
        val policyInvalid = composer2.iL1IlIiI(measurer) or composer2.IiiiiI1li(257)
        var policyValue = composer2.iILlIl1IilI1i()
        if (policyInvalid || policyValue == empty) {
            val constraintMeasurePolicy = ConstraintMeasurePolicy(mutableState2, measurer, constraintSetForInlineDsl, mutableState, 5)
            composer2.II1LlI1i(constraintMeasurePolicy)
            policyValue = constraintMeasurePolicy
        }
        val measurePolicy = policyValue as MeasurePolicy
        var toggleValue = composer2.iILlIl1IilI1i()
        if (toggleValue == empty) {
            toggleValue = ToggleLambda(mutableState, constraintSetForInlineDsl, 5)
            composer2.II1LlI1i(toggleValue)
        }
        val toggle = toggleValue as Function0<*>
        // The semantics lambda depends only on the measurer, so it is rebuilt only when that
        // changes.
        val measurerChanged = composer2.iL1IlIiI(measurer)
        var semanticsValue = composer2.iILlIl1IilI1i()
        if (measurerChanged || semanticsValue == empty) {
            semanticsValue = SemanticsLambda(measurer, 5)
            composer2.II1LlI1i(semanticsValue)
        }
        LayoutKt.i1lLLiILI(
            SemanticsModifierKt.i1iL1ILlll1lL(layoutModifier, false, semanticsValue as Function1<*, *>),
            ComposableLambdaKt.IIILLlIi1IilI(
                1200550679, StyledTextRecompose(mutableState2, scope, toggle, f, z, f2),
                composer2
            ), measurePolicy, composer2, 48
        )
        composer2.Il1LLLiiILiL1(false)
        nextModifier = companion
    }
    // On a full run, the restart receives the plain Modifier companion chosen above in place of
    // the caller's modifier.
    val endRestartGroup: RecomposeScopeImpl? = composer2.II1LlIll1lL()
    if (endRestartGroup != null) {
        endRestartGroup.IlLL11iiiIlLL = AnimatedWidthBlock(f, z, f2, nextModifier, i)
    }
}
