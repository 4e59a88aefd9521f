@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)

package app.tips

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
/* GiftDialogLayout's (commented out below)
import androidx.compose.runtime.SnapshotStateKt
*/
import androidx.compose.runtime.Updater
/* GiftDialogLayout's
import androidx.compose.runtime.internal.ComposableLambdaKt
*/
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
/* GiftDialogLayout's
import androidx.compose.ui.layout.LayoutKt
*/
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
/* GiftDialogLayout's
import androidx.compose.ui.platform.CompositionLocalsKt
*/
import androidx.compose.ui.res.dimensionResource
/* GiftDialogLayout's
import androidx.compose.ui.semantics.SemanticsModifierKt
*/
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
/* GiftDialogLayout's
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
*/
import com.melnelia.mandalacolor.R
/* GiftDialogLayout's, and the restart lambda's (ComposeAdapter, out: the restart below reruns GiftIconBadge itself), and the painter's (painterResource)
import ads.interstitial.ComposeAdapter
import app.layout.compose.ConstraintMeasurePolicy
import app.layout.compose.SemanticsLambda
import app.layout.compose.ToggleLambda
import app.paint.ui.ComposeComponents
*/
import app.theme.ColorPaletteHolder.AppColors
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.painterResource

/**
 * Draws the gift icon with a round peach dot beneath it in a column. Bits 6 of i carry the
 * caller's knowledge of whether modifier changed.
 */
fun GiftIconBadge(modifier: Modifier, composer: Composer, i: Int) {
    val composer2: Composer = composer.startRestartGroup(-540545253)
    // If the caller did not say, modifier is compared here and recorded as 4 if it changed or 2 if
    // it did not.
    val changed = if ((i and 6) == 0) (if (composer2.changed(modifier)) 4 else 2) or i else i
    // The body is skipped only when modifier is known unchanged and the composer allows skipping.
    if ((changed and 3) == 2 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
        val policy: MeasurePolicy = composer2.call { columnMeasurePolicy(Arrangement.Center, alignment) }
        val compositeKeyHash = composer2.compoundKeyHash
        val map: CompositionLocalMap = composer2.currentCompositionLocalMap
        val materialized = composer2.materialize(modifier)
        val constructor = ComposeUiNode.Constructor
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(constructor)
        } else {
            composer2.useNode()
        }
        Updater<ComposeUiNode>(composer2).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(map, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer2.inserting || composer2.rememberedValue() != compositeKeyHash) {
            composer2.updateRememberedValue(compositeKeyHash); composer2.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer2).set(materialized, ComposeUiNode.SetModifier)
        val painter: Painter = composer2.call { painterResource(R.drawable.icon_gift) }
        val companion = Modifier
        composer2.call { Image(
            painter,
            null, companion.size(
                dimensionResource(R.dimen.color_gift_width),
                dimensionResource(R.dimen.color_gift_height)
            )
        ) }
        // Round dot below the gift icon.
        composer2.call { Spacer(
            companion.size(
                dimensionResource(R.dimen.color_gift_dot_size)
            )
                .clip(CircleShape)
                .background(AppColors.colorPeach, RectangleShape)
        ) }
        composer2.endNode()
    }
    // A restart scope may be absent. When present, it reruns this badge with the same modifier and
    // flags.
    val endRestartGroup: ScopeUpdateScope? = composer2.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> GiftIconBadge(modifier, c, updateChangedFlags(i or 1)) }
    }
}

/* GiftDialogLayout stays out: its inlined ConstraintLayout internals (the app.layout.compose lambdas, out) and restart lambda stand nowhere; PageProgressBar (ProgressBarParts.kt) stands in for it.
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
*/
