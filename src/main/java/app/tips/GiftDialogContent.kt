/*
 * Emits a column layout node by hand through the Composer, not through a Column call, then fills
 * it with styled title text, a spacer and body text. The steps follow the order Compose requires:
 * open a reusable node, create or reuse it, push measure policy, composition locals, key hash and
 * modifier, emit the children, then close with endNode. The title's semantics block lives in a
 * replace group, so one instance is kept across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.tips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.R
import app.compose.ContentLambda
import app.semantics.SemanticsBlock
import app.theme.ColorPaletteHolder.AppColors
import app.theme.AppTypography
import units.dpToSp
import ui.dimens.DimenIds
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi

// Content shown inside the gift dialog's AnimatedVisibility: a title, a spacer and the body text.
object GiftDialogContent : ContentLambda {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The cast only checks the first argument's type: any other type throws
        // ClassCastException, and the scope is not read afterwards.
        o as AnimatedVisibilityScope
        val composer = o1 as Composer
        (o2 as Number).toInt()
        val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
        val companion = Modifier
        // Children stack from the top, and each is centered horizontally.
        val policy = composer.call { columnMeasurePolicy(Arrangement.Top, alignment) }
        val compositeKeyHash = composer.compoundKeyHash
        val map = composer.currentCompositionLocalMap
        val modifier = composer.materialize(companion)
        val constructor = ComposeUiNode.Constructor
        // Without an applier the node cannot be emitted.
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        // This must be matched by the endNode after the body text: a new ComposeUiNode is built
        // while inserting, and the existing one is reused on recomposition.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        // Updater.set runs its setter only on insertion or when the value differs from the stored
        // one, so an unchanged recomposition skips these node writes.
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(map, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is cached in a slot and applied again only on insertion or when it differs
        // from the cached one.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
        val title = composer.call { stringResource(R.string.dialog_gift_title) }
        // The title keeps AppTypography.titleStyle and only overrides its font size, using dp_26
        // passed through dpToSp.
        val titleStyle = AppTypography.titleStyle.copy(
            fontSize =
            composer.call { dpToSp(dimensionResource(DimenIds.dp_26)) }
        )
        // Under this fixed group key, the semantics block is built once while the slot holds
        // Composer.Empty and read back from the slot on each later composition.
        composer.startReplaceGroup(1002933751)
        var remembered = composer.rememberedValue()
        if (remembered == Composer.Empty) {
            remembered = SemanticsBlock(17)
            composer.updateRememberedValue(remembered)
        }
        val titleSemantics = remembered as SemanticsBlock
        composer.endReplaceGroup()
        composer.call { Text(
            title, companion.semantics(false, titleSemantics),
            style = titleStyle
        ) }
        composer.call { Spacer(
            companion.height(
                dimensionResource(R.dimen.gift_dialog_content_top)
            )
        ) }
        val content = composer.call { stringResource(R.string.dialog_gift_content) }
        val fontFamily: FontListFontFamily = AppTypography.rubikFontFamily
        val weight = FontWeight.Normal
        // The body text builds its own style from scratch: the Rubik family, normal weight,
        // colorMist and dp_16 passed through dpToSp.
        val fontSize = composer.call { dpToSp(dimensionResource(DimenIds.dp_16)) }
        val color = AppColors.colorMist
        composer.call { Text(
            content,
            style = TextStyle(color = color, fontSize = fontSize, fontWeight = weight, fontFamily = fontFamily)
        ) }
        // Closes the node opened by startReusableNode, and the children emitted above become its
        // content.
        composer.endNode()
        return Unit
    }
}
