package app.tips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.compose.ContentLambda
import app.semantics.SemanticsBlock
import app.theme.AppColors
import app.theme.AppTypography
import app.units.dpToSp
import ui.dimens.R as DimensR

// Content shown inside the gift dialog's AnimatedVisibility: a title, a spacer and the body text.
object GiftDialogContent : ContentLambda {
    /**
     * Renders a column holding the gift title, a fixed top gap and the body text. The receiver and
     * composer arguments are cast without checks, so any other types throw ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as AnimatedVisibilityScope
        val composer = o1 as Composer
        (o2 as Number).toInt()
        val alignment: BiasAlignment.Horizontal = Alignment.Companion.ilLLiIilIIl
        val companion = Modifier.Companion.iIlIi1LIli
        val policy: ColumnMeasurePolicy = ColumnKt.i1lLLiILI(Arrangement.IIILLlIi1IilI, alignment, composer, 48)
        val compositeKeyHash = composer.iIiLLLL1IlL()
        val map: PersistentCompositionLocalMap = composer.iilLiILi()
        val modifier = ComposedModifierKt.IlLL11iiiIlLL(composer, companion)
        val constructor = ComposeUiNode.Companion.i1iL1ILlll1lL
        // Without an applier the node cannot be emitted.
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
            throw NullPointerException()
        }
        composer.iLIIL1IiL1i()
        // The node is built with the constructor only on the inserting pass. Later passes reuse
        // the existing node and only run the updaters below.
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(constructor)
        } else {
            composer.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer, policy, ComposeUiNode.Companion.ILill1111LIIi)
        Updater.i1iL1ILlll1lL(composer, map, ComposeUiNode.Companion.II1IlLi1iL)
        val setCompositeKeyHash = ComposeUiNode.Companion.iLIIL1IiL1i
        // The key hash is written when the node is new or when the stored hash no longer matches.
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != compositeKeyHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.i1iL1ILlll1lL(composer, modifier, ComposeUiNode.Companion.IlLL11iiiIlLL)
        val title = StringResources_androidKt.i1lLLiILI(R.string.dialog_gift_title, composer)
        val titleStyle = TextStyle.i1lLLiILI(
            AppTypography.titleStyle, 0L,
            dpToSp(PrimitiveResources_androidKt.i1lLLiILI(DimensR.dimen.dp_26, composer)),
            null, null, 0L, 0, 0L, null, null, 16777213
        )
        // The semantics block is created once, on first composition, and the same instance is
        // reused on every later recomposition.
        composer.IILiiIiLIi1i(1002933751)
        var remembered = composer.iILlIl1IilI1i()
        if (remembered == Composer.Companion.i1lLLiILI) {
            remembered = SemanticsBlock(17)
            composer.II1LlI1i(remembered)
        }
        val titleSemantics = remembered as Function1<*, *>
        composer.Ill1L1lILi1()
        TextKt.i1iL1ILlll1lL(
            title, SemanticsModifierKt.i1iL1ILlll1lL(companion, false, titleSemantics), 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
        )
        SpacerKt.i1lLLiILI(
            composer,
            SizeKt.IlLL11iiiIlLL(
                companion,
                PrimitiveResources_androidKt.i1lLLiILI(R.dimen.gift_dialog_content_top, composer)
            )
        )
        val content = StringResources_androidKt.i1lLLiILI(R.string.dialog_gift_content, composer)
        val fontFamily: FontListFontFamily = AppTypography.rubikFontFamily
        val weight = FontWeight.Il1iIlL1L
        // The body size also comes from a dp resource converted to sp, so both texts are sized the
        // same way.
        val fontSize = dpToSp(PrimitiveResources_androidKt.i1lLLiILI(DimensR.dimen.dp_16, composer))
        val color = AppColors.colorMist
        TextKt.i1iL1ILlll1lL(
            content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            TextStyle(color, fontSize, weight, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 0, 65534
        )
        // This closes the column opened above, so every child must be emitted before this call.
        composer.ILill1111LIIi()
        return Unit
    }
}
