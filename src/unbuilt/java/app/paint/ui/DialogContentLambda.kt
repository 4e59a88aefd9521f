package app.paint.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandlerKt
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import app.paint.compose.ComposableContentLambda
import app.paint.transition.SlideOffsetLambda

/**
 * Draws a dialog body: an animated scrim, dialog-window inset tweaks, and content that animates in
 * and out. visibleState is shared by the scrim effect, the window side effect and
 * AnimatedVisibility, so all three follow the same flag.
 */
@Suppress("UNCHECKED_CAST")
class DialogContentLambda(
    val properties: ComposeComponents.WindowProperties,
    val onDismissRequest: () -> Unit,
    val onOuterTap: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val dimState: MutableState<Boolean>,
    val content: ComposableLambdaImpl
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer check
        // passes. Any other bit pattern always recomposes.
        if ((changed and 3) != 2 || !composer.i1iL1ILlll1lL()) {
            // Scrim color animation, remembered across recompositions
            composer.IILiiIiLIi1i(-90003537)
            var rememberedColor = composer.iILlIl1IilI1i()
            val empty = Composer.Companion.Empty
            // The Animatable is built only while the stored slot is still Empty. Later passes
            // reuse it, so the scrim colour keeps its animated value instead of resetting.
            if (rememberedColor === empty) {
                rememberedColor = SingleValueAnimationKt.Animatable(
                    Color.ILill1111LIIi
                )
                composer.II1LlI1i(rememberedColor)
            }
            val animatable = rememberedColor as Animatable<*, *>
            composer.Ill1L1lILi1()
            val visible = visibleState.value
            composer.IILiiIiLIi1i(-90000279)
            // The effect block is rebuilt when properties, the Animatable or onDismissRequest
            // change. Its identity alone never restarts anything.
            val effectChanged = composer.IlLL1ILilL(properties) or composer.iL1IlIiI(animatable) or
                    composer.IlLL1ILilL(onDismissRequest)
            var effect = composer.iILlIl1IilI1i()
            if (effectChanged || effect === empty) {
                effect = ScrimAnimationEffect(animatable, visibleState, properties, null, onDismissRequest)
                composer.II1LlI1i(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            composer.Ill1L1lILi1()
            // LaunchedEffect restarts only when its key changes, so the scrim coroutine is
            // relaunched on each visibility flip. A newly built effectBlock with the same
            // visibility keeps the running coroutine.
            EffectsKt.LaunchedEffect(composer, visible, effectBlock)

            // Walk the context chain up to the hosting activity's window
            composer.IILiiIiLIi1i(-1779309638)
            var context: Context = (composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View).context
            var activityWindow: Window? = null
            // Stops at the first Activity or the first context that is not a ContextWrapper. If no
            // Activity is reached, activityWindow stays null.
            while (true) {
                if (context is Activity) {
                    activityWindow = context.window
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
            composer.Ill1L1lILi1()

            composer.IILiiIiLIi1i(852387745)
            val localView = AndroidCompositionLocals_androidKt.LocalView
            // A checked cast: when the view's parent does not provide a dialog window,
            // dialogWindow is null and both inset steps are skipped.
            val provider = (composer.consume(localView) as View).parent as? DialogWindowProvider
            val dialogWindow: Window? = provider?.window
            composer.Ill1L1lILi1()
            if (dialogWindow != null) {
                // The two flags act independently and touch only the dialog window, never the
                // activity window.
                if (properties.skipNavigationBarsPadding) {
                    val controller = WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView)
                    controller.i1lLLiILI(2)
                    controller.IlLL11iiiIlLL()
                }
                if (properties.skipStatusBarsPadding) {
                    WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView).i1lLLiILI(1)
                }
            }

            // Unlike the provider lookup above, this cast is unchecked, so the parent must be a
            // non-null View.
            val hostView = (composer.consume(localView) as View).parent as View
            composer.IILiiIiLIi1i(-89970002)
            // Either window may be null. The block is rebuilt whenever a window, properties or the
            // host view differ from the last pass.
            val sideEffectChanged = composer.iL1IlIiI(activityWindow) or composer.iL1IlIiI(dialogWindow) or
                    composer.IlLL1ILilL(properties) or composer.iL1IlIiI(hostView)
            var sideEffect = composer.iILlIl1IilI1i()
            if (sideEffectChanged || sideEffect === empty) {
                sideEffect = DialogWindowSideEffect(activityWindow, dialogWindow, properties, hostView, dimState, visibleState)
                composer.II1LlI1i(sideEffect)
            }
            val sideEffectBlock = sideEffect as () -> Unit
            composer.Ill1L1lILi1()
            composer.iLlll1lIIL(sideEffectBlock)

            // Full-size box aligned according to the dialog direction
            val fillModifier = SizeKt.IIILLlIi1IilI
            // Ordinals 0 and 1 share one alignment, and 2, 3 and 4 each have their own. Any higher
            // ordinal falls to the last alignment, matching the else branches of the transitions
            // below.
            val alignmentOrdinal = properties.direction.ordinal
            val measurePolicy = BoxKt.iilLiILi(
                when (alignmentOrdinal) {
                    0, 1 -> Alignment.Companion.iilLiILi
                    2 -> Alignment.Companion.i1iL1ILlll1lL
                    3 -> Alignment.Companion.IlLL11iiiIlLL
                    4 -> Alignment.Companion.II1IlLi1iL
                    else -> Alignment.Companion.iLlll1lIIL
                },
                false
            )
            val compoundKeyHash = composer.iIiLLLL1IlL()
            val localMap = composer.iilLiILi()
            val materializedModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, fillModifier)
            val nodeFactory = ComposeUiNode.Companion.i1iL1ILlll1lL
            // With no applier there is nowhere to put the node, so composition stops here.
            if (composer.iIlIi1LIli() == null) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.iLIIL1IiL1i()
            // A new node is created on first insertion; afterwards the existing node is reused.
            if (composer.IiLlLiL()) {
                composer.I1ilLlllLLLL(nodeFactory)
            } else {
                composer.II1IlLi1iL()
            }
            Updater.i1iL1ILlll1lL(composer, measurePolicy, ComposeUiNode.Companion.ILill1111LIIi)
            Updater.i1iL1ILlll1lL(composer, localMap, ComposeUiNode.Companion.II1IlLi1iL)
            val setCompositeKeyHash = ComposeUiNode.Companion.iLIIL1IiL1i
            // The key hash is written on insertion, or when the stored hash no longer matches.
            if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != compoundKeyHash) {
                androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            Updater.i1iL1ILlll1lL(composer, materializedModifier, ComposeUiNode.Companion.IlLL11iiiIlLL)

            // Scrim; taps on it are forwarded when enabled
            val scrimModifier = BackgroundKt.background(
                fillModifier,
                (animatable.iilLiILi() as Color).value,
                RectangleShapeKt.RectangleShape
            )
            // When dismissOnClickOutside is false, the scrim carries no tap handler at all.
            val outerTapEnabled = properties.dismissOnClickOutside
            SpacerKt.Spacer(
                composer,
                scrimModifier.then(
                    if (outerTapEnabled) {
                        // Outer taps call onOuterTap, not onDismissRequest. The back handler below
                        // uses the same callback.
                        SuspendingPointerInputFilterKt.pointerInput(Modifier, Unit, OuterTapHandler(onOuterTap, null))
                    } else {
                        Modifier
                    }
                )
            )

            composer.IILiiIiLIi1i(-1897236314)
            var contentPointerBlock = composer.iILlIl1IilI1i()
            // Remembered with no keys and installed under the Unit key, so the content's pointer
            // handler is built once and never restarted.
            if (contentPointerBlock === empty) {
                contentPointerBlock = ContentPointerInputBlock(2, null)
                composer.II1LlI1i(contentPointerBlock)
            }
            val contentPointerHandler = contentPointerBlock as Function2<*, *, *>
            composer.Ill1L1lILi1()
            val contentModifier = SuspendingPointerInputFilterKt.pointerInput(Modifier, Unit, contentPointerHandler)
            val isVisible = visibleState.value
            val direction = properties.direction
            // Every enter and exit tween below uses this value as its duration in milliseconds.
            // Zero makes the transitions instant.
            val durationMillis = properties.maxWidth

            // Ordinals 0 and 1 use tween-only transitions. The rest take an offset lambda
            // remembered in its own group per branch, so changing direction never reuses another
            // branch's lambda.
            val enter: EnterTransition = when (direction.ordinal) {
                0 -> {
                    composer.IILiiIiLIi1i(1315383006)
                    composer.Ill1L1lILi1()
                    EnterExitTransitionKt.iLlll1lIIL(AnimationSpecKt.tween(durationMillis, 0, null, 6), 0.2f, 4)
                }
                1 -> {
                    composer.IILiiIiLIi1i(-1897224164)
                    composer.Ill1L1lILi1()
                    EnterExitTransitionKt.iilLiILi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 0.0f, 2)
                }
                2 -> {
                    composer.IILiiIiLIi1i(1315698927)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897218869)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(13)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = EnterExitTransitionKt.ilLLiIilIIl(spec, offset)
                    composer.Ill1L1lILi1()
                    transition
                }
                3 -> {
                    composer.IILiiIiLIi1i(1315921197)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897211637)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(14)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = EnterExitTransitionKt.Ill1L1lILi1(spec, offset)
                    composer.Ill1L1lILi1()
                    transition
                }
                4 -> {
                    composer.IILiiIiLIi1i(1316146350)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897204374)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(15)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = EnterExitTransitionKt.Ill1L1lILi1(spec, offset)
                    composer.Ill1L1lILi1()
                    transition
                }
                else -> {
                    composer.IILiiIiLIi1i(1316354608)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897197718)
                    var remembered = composer.iILlIl1IilI1i()
                    // Ordinal 4 and this branch share SlideOffsetLambda(15) but pass it to
                    // different transition builders.
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(15)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = EnterExitTransitionKt.ilLLiIilIIl(spec, offset)
                    composer.Ill1L1lILi1()
                    transition
                }
            }

            // Ordinals 0 to 4 start from the same fade transition. Ordinal 0 adds a second tween
            // transition, 1 uses the fade alone, and 2 to 4 add an offset transition. The else
            // branch has no fade.
            val exit: ExitTransition = when (direction.ordinal) {
                0 -> {
                    composer.IILiiIiLIi1i(-1897189692)
                    composer.Ill1L1lILi1()
                    EnterExitTransitionKt.ILill1111LIIi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 2)
                        .plus(EnterExitTransitionKt.iLIIIIilI1ilI(AnimationSpecKt.tween(durationMillis, 0, null, 6)))
                }
                1 -> {
                    composer.IILiiIiLIi1i(-1897181923)
                    composer.Ill1L1lILi1()
                    EnterExitTransitionKt.ILill1111LIIi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 2)
                }
                2 -> {
                    composer.IILiiIiLIi1i(-1897178417)
                    val fade = EnterExitTransitionKt.ILill1111LIIi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 2)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897174677)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(16)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    // The fade and the offset transition are combined, so both run over the same
                    // duration.
                    val transition = fade.plus(EnterExitTransitionKt.IILiiIiLIi1i(spec, offset))
                    composer.Ill1L1lILi1()
                    transition
                }
                3 -> {
                    composer.IILiiIiLIi1i(-1897169327)
                    val fade = EnterExitTransitionKt.ILill1111LIIi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 2)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897165525)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(17)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = fade.plus(EnterExitTransitionKt.IlLL1ILilL(spec, offset))
                    composer.Ill1L1lILi1()
                    transition
                }
                4 -> {
                    composer.IILiiIiLIi1i(-1897160172)
                    val fade = EnterExitTransitionKt.ILill1111LIIi(AnimationSpecKt.tween(durationMillis, 0, null, 6), 2)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897156342)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(15)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = fade.plus(EnterExitTransitionKt.IlLL1ILilL(spec, offset))
                    composer.Ill1L1lILi1()
                    transition
                }
                else -> {
                    composer.IILiiIiLIi1i(1317814956)
                    val spec = AnimationSpecKt.tween(durationMillis, 0, null, 6)
                    composer.IILiiIiLIi1i(-1897150582)
                    var remembered = composer.iILlIl1IilI1i()
                    if (remembered === empty) {
                        remembered = SlideOffsetLambda(15)
                        composer.II1LlI1i(remembered)
                    }
                    val offset = remembered as Function1<Int, Int>
                    composer.Ill1L1lILi1()
                    val transition = EnterExitTransitionKt.IILiiIiLIi1i(spec, offset)
                    composer.Ill1L1lILi1()
                    transition
                }
            }

            // Content is shown and hidden only through visibleState. It sits after the scrim
            // inside the box, so it is laid over the scrim.
            AnimatedVisibilityKt.AnimatedVisibility(
                isVisible,
                contentModifier,
                enter,
                exit,
                null,
                ComposableLambdaKt.IIILLlIi1IilI(-1355378136, ComposableContentLambda(content, 1), composer),
                composer,
                196608,
                16
            )
            composer.ILill1111LIIi()
            // Back handling is active only while dismissOnBackPress is set, and it calls
            // onOuterTap. onDismissRequest reaches only the scrim effect.
            BackHandlerKt.BackHandler(properties.dismissOnBackPress, onOuterTap, composer, 48, 0)
        } else {
            // Taken when the body is skipped, which leaves every remembered value and effect in
            // place.
            composer.IIiLLLI1IIi11()
        }
    }
}
