/*
 * Implements four different callbacks behind one two-argument function object, picking the body by
 * kind and casting the four captured values to whatever that body needs. Kinds 0 and 3 draw
 * content inside a ConstraintLayout scope. Kind 0 emits a column of two splash images under a
 * graphics layer that takes an AnimationState. Kind 3 places a premium item icon beside an
 * "x<quantity>" label, positioned against a vertical guideline. Kind 1 wraps a composable made
 * from a Context, a Uri and a third capture and passes it to firstCapture. Kind 2 binds a View
 * through DataSaver.bindItem, and every branch returns Unit.
 */
package app.layout.compose

import AttachCallbacks.GraphicsLayerLambda
import CoroutineResult.IllegalApiStateException
import StreamCloser.StreamUtils
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.LayoutReferenceImpl
import androidx.constraintlayout.core.parser.CLArray
import androidx.constraintlayout.core.parser.CLNumber
import androidx.constraintlayout.core.parser.CLString
import app.cache3.AppResources
import app.paint.ui.ResourcePainters
import app.premium.model.PremiumAction
import app.premium.subscribe.ConstrainToAnchor
import app.premium.subscribe.ConstrainToReference
import app.theme.AppTypography
import binding.BindingTarget
import com.moloco.sdk.internal.publisher.nativead.i1iL1ILlll1lL_2
import com.moloco.sdk.internal.publisher.nativead.ui.II1IlLi1iL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.IlLL1ILilL_2
import div.AdDataMapper
import div.Div2Host
import div.ItemCallback
import divbinding.DivBinderProvider
import executors.DataSaver
import kotlin.jvm.internal.Lambda
import ui.dimens.DimensionRes

/**
 * The meaning of each capture depends on kind, so a caller must pass captures that match the kind
 * it sets; a mismatch fails with ClassCastException at the first cast in that branch. Lambda(2)
 * declares arity two, matching invoke, and any kind other than 0, 1 or 2 falls into the last
 * branch.
 */
class UiContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * For kinds 0, 1 and the last branch, first is the Composer and second is an integer of change
     * flags. For kind 2, first is a View and second is never read.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any {
        // The captures stay the same across passes; only kind decides which of the four bodies
        // runs and how the captures are cast.
        when (kind) {
            0 -> {
                val composer = first as Composer
                val number = second as Number
                val value = number.toInt()
                // Only the low two bits of the flags are tested. For example, 6 and 3 gives 2, so
                // if the composer is skipping the whole body is skipped. A value of 0 gives 0, so
                // the body runs even while the composer is skipping.
                if ((value and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (firstCapture as MutableState<Any?>).value = Unit
                    val constraintLayoutScope = secondCapture as ConstraintLayoutScope
                    // This value of the scope's i1iL1ILlll1lL is read before ILill1111LIIi and
                    // before any children are emitted. It is compared again at the end, and only a
                    // different value records thirdCapture as a side effect.
                    val flags = constraintLayoutScope.i1iL1ILlll1lL
                    constraintLayoutScope.ILill1111LIIi()
                    // Every IILiiIiLIi1i call with a constant key is matched by a later
                    // Ill1L1lILi1, and the pairs nest: this outer one closes after endNode. Adding
                    // or removing a call on one side only would unbalance the pairs for this
                    // branch.
                    composer.IILiiIiLIi1i(2136543435)
                    // Kind 0 destructures a single reference from createRefs, and the column is
                    // constrained to it.
                    val (constrainedLayoutReference) = constraintLayoutScope.createRefs()
                    // The anchor made from 0.43f is used only inside the remembered AnchorLambda
                    // block.
                    val horizontalAnchor = constraintLayoutScope.i1iL1ILlll1lL(0.43f)
                    composer.IILiiIiLIi1i(207473091)
                    // AnchorLambda is rebuilt when the composer reports that horizontalAnchor
                    // changed, or when the slot still holds Composer.Empty on the first pass.
                    // Otherwise the stored block is reused, so the constraint block keeps its
                    // identity from one pass to the next.
                    val constrainAnchorLambda = composer.changed(horizontalAnchor)
                    var nextSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (constrainAnchorLambda || nextSlot == empty) {
                        nextSlot = AnchorLambda(horizontalAnchor)
                        composer.updateRememberedValue(nextSlot)
                    }
                    val constrainBlock = nextSlot as (ConstrainScope) -> Unit
                    composer.Ill1L1lILi1()
                    val constrainAs = ConstraintLayoutScope.IlLL11iiiIlLL(
                        Modifier.Companion,
                        constrainedLayoutReference,
                        constrainBlock
                    )
                    composer.IILiiIiLIi1i(207482019)
                    // Unlike the anchor block, the graphics-layer block is created only while the
                    // slot is empty. Later passes reuse it without looking at fourthCapture again,
                    // so it keeps the AnimationState it received the first time.
                    var layerSlot = composer.rememberedValue()
                    if (layerSlot == empty) {
                        layerSlot = GraphicsLayerLambda(fourthCapture as AnimationState<*, *>, 2)
                        composer.updateRememberedValue(layerSlot)
                    }
                    val layerBlock = layerSlot as (GraphicsLayerScope) -> Unit
                    composer.Ill1L1lILi1()
                    // The layer wraps the modifier returned by constrainAs, so it applies on top
                    // of the constrained placement.
                    val m = GraphicsLayerModifierKt.graphicsLayer(constrainAs, layerBlock)
                    val horizontalAlignment = Alignment.Companion.ilLLiIilIIl
                    val arrangementS = Arrangement.IIILLlIi1IilI
                    // The column's measure policy is built from the arrangement and alignment
                    // above, and the composer is passed along with 48.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        arrangementS,
                        horizontalAlignment,
                        composer,
                        48
                    )
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val composed = ComposedModifierKt.materializeModifier(composer, m)
                    val function = ComposeUiNode.Constructor
                    // Without an applier the branch calls invalidApplier and then throws
                    // NullPointerException, so no node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                        throw NullPointerException()
                    } else {
                        // A new node is created only while the composer is inserting; on other
                        // passes the existing node is reused. Either way the four Updater writes
                        // below run against that node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(function)
                        } else {
                            composer.useNode()
                        }
                        Updater.i1iL1ILlll1lL(composer, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.i1iL1ILlll1lL(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written only when inserting, or when the
                        // remembered value differs from the current hash. On later passes with the
                        // same hash this write is skipped.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        // The modifier is set after the measure policy and composition locals. The
                        // two images that follow become the column's children, in the order they
                        // are emitted.
                        Updater.i1iL1ILlll1lL(composer, composed, ComposeUiNode.SetModifier)
                        // The logo image gets splash_logo_size for both dimensions, so its width
                        // always equals its height.
                        ImageKt.i1lLLiILI(
                            ResourcePainters.painterForResource(
                                AppResources.DrawableResources.img_splash_logo,
                                composer,
                                0
                            ),
                            SizeKt.IlLL1ILilL(
                                Modifier.Companion,
                                PrimitiveResources_androidKt.i1lLLiILI(
                                    AppResources.DimenIds.splash_logo_size,
                                    composer
                                ),
                                PrimitiveResources_androidKt.i1lLLiILI(
                                    AppResources.DimenIds.splash_logo_size,
                                    composer
                                )
                            ),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            0x30,
                            0x78
                        )
                        // The title image is second and sits below the logo in the column. Unlike
                        // the logo, its width and height come from two separate dimension
                        // resources.
                        ImageKt.i1lLLiILI(
                            ResourcePainters.painterForResource(
                                AppResources.DrawableResources.img_splash_title,
                                composer,
                                0
                            ),
                            SizeKt.IlLL1ILilL(
                                Modifier.Companion,
                                PrimitiveResources_androidKt.i1lLLiILI(
                                    AppResources.DimenIds.splash_title_width,
                                    composer
                                ),
                                PrimitiveResources_androidKt.i1lLLiILI(
                                    AppResources.DimenIds.splash_title_height,
                                    composer
                                )
                            ),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            0x30,
                            0x78
                        )
                        // endNode closes the column node, and the next call closes the outer keyed
                        // group opened at the start of this branch.
                        composer.endNode()
                        composer.Ill1L1lILi1()
                        // thirdCapture is recorded as a side effect only when the scope value read
                        // before layout has changed, so passes that leave it unchanged record
                        // nothing.
                        if (constraintLayoutScope.i1iL1ILlll1lL != flags) {
                            composer.recordSideEffect(thirdCapture as () -> Unit)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val composer = first as Composer
                val number = second as Number
                val value = number.toInt()
                // This branch masks with 0xb instead of 3. For example, 2 and 11 gives 2, so the
                // body is skipped when the composer is skipping. A value of 10 gives 10, so the
                // body runs.
                if ((value and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A new II1IlLi1iL_2 is built from the Context, Uri and fourthCapture and
                    // wrapped under the constant key -441378049 by
                    // ComposableLambdaKt.i1iL1ILlll1lL.
                    val impl = ComposableLambdaKt.i1iL1ILlll1lL(
                        composer,
                        -441378049,
                        II1IlLi1iL_2(
                            secondCapture as Context,
                            thirdCapture as Uri,
                            fourthCapture as i1iL1ILlll1lL_2
                        )
                    )
                    val vastControls = firstCapture as IlLL1ILilL_2
                    // The wrapped content is handed to firstCapture's i1iL1ILlll1lL, together with
                    // the composer and 6; this branch emits nothing itself.
                    vastControls.i1iL1ILlll1lL(impl, composer, 6)
                }
                return Unit
            }
            2 -> {
                val view = first as View
                val div2Host = firstCapture as Div2Host
                // The binding holder is read from the host on every call, so each bind uses
                // whatever holder is current at that moment.
                val divBindingHolder = div2Host.currentBindingHolder()
                val divBinderHostAccessor = fourthCapture as DivBinderProvider
                // divBinder.get() is called on every invocation and its result is cast to
                // AdDataMapper; a binder of any other type throws ClassCastException here.
                val adDataMapper = divBinderHostAccessor.divBinder.get() as AdDataMapper
                // The item callback and binding target come straight from the second and third
                // captures and are passed through unchanged.
                DataSaver.bindItem(
                    view,
                    divBindingHolder,
                    secondCapture as ItemCallback,
                    thirdCapture as BindingTarget,
                    adDataMapper
                )
                return Unit
            }
            else -> {
                val composer = first as Composer
                val number = second as Number
                val value = number.toInt()
                if ((value and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (firstCapture as MutableState<Any?>).value = Unit
                    val constraintLayoutScope = secondCapture as ConstraintLayoutScope
                    val flags = constraintLayoutScope.i1iL1ILlll1lL
                    constraintLayoutScope.ILill1111LIIi()
                    composer.IILiiIiLIi1i(-52455822)
                    // The first reference places the icon and the second places the quantity text.
                    // The icon's constraint block refers to the second reference, so the two are
                    // tied together.
                    val (constrainedLayoutReference, constrainedLayoutReference_2) = constraintLayoutScope.createRefs()
                    // Vertical guideline at 27% from the end
                    val gravityArray = constraintLayoutScope.IlLL11iiiIlLL++
                    val gravityObject = LayoutReferenceImpl(gravityArray)
                    // The helper id from the post-increment above is the counter's old value, so
                    // each guideline created through this scope gets a different id. The array
                    // ["end", 0.27] becomes the "percent" entry on that id's object, alongside
                    // type vGuideline.
                    val clArray = CLArray(CharArray(0))
                    clArray.ILill1111LIIi(CLString.ILill1111LIIi("end"))
                    clArray.ILill1111LIIi(CLNumber(0.27f))
                    val clObject = constraintLayoutScope.i1lLLiILI(gravityObject)
                    clObject.I1IIilIii1l("type", "vGuideline")
                    clObject.I1iIIilLII1ii("percent", clArray)
                    // IIILLlIi1IilI is fed 3 and then the hash of 0.27f, the same fraction that
                    // was written into the percent array.
                    constraintLayoutScope.IIILLlIi1IilI(3)
                    constraintLayoutScope.IIILLlIi1IilI(0.27f.hashCode())
                    // This anchor shares the guideline's id and reference object, and it
                    // constrains the quantity text further down.
                    val verticalAnchor = ConstraintLayoutBaseScope.VerticalAnchor(gravityArray, 0, gravityObject)
                    val premiumAction = fourthCapture as PremiumAction
                    // The painter is chosen by enum ordinal: 0 gives icon_tips_1, both 1 and 2
                    // give icon_tips_2, and 3 gives icon_tips_3. Any other ordinal closes its
                    // keyed pair and then throws IllegalApiStateException(0). Each case sits in
                    // its own keyed pair, so a change of action replaces that group instead of
                    // reusing it.
                    val painter: Painter = when (premiumAction.ordinal) {
                        0 -> {
                            composer.IILiiIiLIi1i(413953717)
                            val painterForResource = ResourcePainters.painterForResource(
                                AppResources.DrawableResources.icon_tips_1,
                                composer,
                                0
                            )
                            composer.Ill1L1lILi1()
                            painterForResource
                        }
                        1 -> {
                            composer.IILiiIiLIi1i(413956661)
                            val painterForResource_2 = ResourcePainters.painterForResource(
                                AppResources.DrawableResources.icon_tips_2,
                                composer,
                                0
                            )
                            composer.Ill1L1lILi1()
                            painterForResource_2
                        }
                        2 -> {
                            composer.IILiiIiLIi1i(413959605)
                            val painterForResource_3 = ResourcePainters.painterForResource(
                                AppResources.DrawableResources.icon_tips_2,
                                composer,
                                0
                            )
                            composer.Ill1L1lILi1()
                            painterForResource_3
                        }
                        3 -> {
                            composer.IILiiIiLIi1i(413962549)
                            val painterForResource_4 = ResourcePainters.painterForResource(
                                AppResources.DrawableResources.icon_tips_3,
                                composer,
                                0
                            )
                            composer.Ill1L1lILi1()
                            painterForResource_4
                        }
                        else -> {
                            composer.IILiiIiLIi1i(413952302)
                            composer.Ill1L1lILi1()
                            throw IllegalApiStateException(0)
                        }
                    }
                    // The icon's size comes from one dimension resource,
                    // premium_buy_item_icon_size, and constrainAs is applied on top of this sized
                    // modifier.
                    val m = SizeKt.IlLL11iiiIlLL(
                        Modifier.Companion,
                        PrimitiveResources_androidKt.i1lLLiILI(
                            AppResources.DimenIds.premium_buy_item_icon_size,
                            composer
                        )
                    )
                    composer.IILiiIiLIi1i(413972995)
                    // ConstrainToReference is rebuilt only when the second reference changes or on
                    // the first pass; otherwise the remembered block is reused.
                    val constrainAnchorLambda = composer.changed(constrainedLayoutReference_2)
                    var nextSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (constrainAnchorLambda || nextSlot == empty) {
                        nextSlot = ConstrainToReference(constrainedLayoutReference_2)
                        composer.updateRememberedValue(nextSlot)
                    }
                    val constrainBlock = nextSlot as (ConstrainScope) -> Unit
                    composer.Ill1L1lILi1()
                    ImageKt.i1lLLiILI(
                        painter,
                        ConstraintLayoutScope.IlLL11iiiIlLL(
                            m,
                            constrainedLayoutReference,
                            constrainBlock
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        0x30,
                        0x78
                    )
                    // The label is the quantity with an "x" in front; for example, a quantity of 3
                    // produces "x3".
                    val x = "x${premiumAction.quantity}"
                    val fontFamily = AppTypography.rubikFontFamily
                    val fontWeight = FontWeight.Il1iIlL1L
                    // The font size starts from the dp_16 dimension resource, read through the
                    // composer, and is converted to sp by StreamUtils.dpToSp.
                    val fontSize = StreamUtils.dpToSp(
                        PrimitiveResources_androidKt.i1lLLiILI(
                            DimensionRes.DimenIds.dp_16,
                            composer
                        )
                    )
                    val color = ColorKt.IlLL11iiiIlLL(4291856429L)
                    // The style combines the packed colour constant, the converted size, the
                    // chosen weight and the font family. The remaining arguments are passed as
                    // zero values together with the mask 16777176.
                    val style = TextStyle(color, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176)
                    composer.IILiiIiLIi1i(413994716)
                    // ConstrainToAnchor is rebuilt only when verticalAnchor changes or the slot is
                    // still empty. It shares the empty marker read earlier in this branch.
                    val constrainAnchorLambda_2 = composer.changed(verticalAnchor)
                    var nextSlot_2 = composer.rememberedValue()
                    if (constrainAnchorLambda_2 || nextSlot_2 == empty) {
                        nextSlot_2 = ConstrainToAnchor(verticalAnchor)
                        composer.updateRememberedValue(nextSlot_2)
                    }
                    val constrainBlock_2 = nextSlot_2 as (ConstrainScope) -> Unit
                    composer.Ill1L1lILi1()
                    // The quantity text is laid out against the second reference, so the icon's
                    // block and this text's block both refer to it.
                    TextKt.i1iL1ILlll1lL(
                        x,
                        ConstraintLayoutScope.IlLL11iiiIlLL(
                            Modifier.Companion,
                            constrainedLayoutReference_2,
                            constrainBlock_2
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65532
                    )
                    // This closes the outer keyed group opened just after createRefs was called.
                    // The check that follows can record thirdCapture, mirroring the end of kind 0.
                    composer.Ill1L1lILi1()
                    if (constraintLayoutScope.i1iL1ILlll1lL != flags) {
                        composer.recordSideEffect(thirdCapture as () -> Unit)
                    }
                }
                return Unit
            }
        }
    }
}
