package app.loading

import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpSize
import animation.PulseAnimations

object PulseLoader {
    @JvmStatic
    fun renderPulse(
        modifier: Modifier,
        animationDuration: Int,
        delayBetween: Int,
        dotSize: Long,
        dotColor: Long,
        containerShape: Shape,
        composer: Composer,
        changed: Int,
        defaultMask: Int
    ) {
        val composer2 = composer.ILIlLiLl1I(-810947887)
        var currentModifier = modifier
        var currentDuration = animationDuration
        var currentDelay = delayBetween
        var shapeParam = containerShape
        // Bit 0 of defaultMask covers the modifier only; no other parameter reads defaultMask.
        val defaultApplied = defaultMask and 1
        val changedModifier: Int
        // The modifier group is bits 1–2 of changed. It is forced to 6 when defaulted; otherwise
        // the composer check gives 4 or 2, unless the caller already set these bits.
        if (defaultApplied != 0) {
            changedModifier = changed or 6
        } else if ((changed and 6) == 0) {
            val modifierCheck = if (composer2.IlLL1ILilL(modifier)) 4 else 2
            changedModifier = changed or modifierCheck
        } else {
            changedModifier = changed
        }
        // 0x1B0 fills the duration (0x30) and delay (0x180) groups regardless of changed, so those
        // two arguments are never compared.
        val changedWithParams = changedModifier or 0x1B0
        // dotSize, dotColor and shape follow the same pattern, one group higher each: 1024/2048
        // and 8192/16384. Shape gets 65536 with no composer check.
        var changedWithDotSize = changedWithParams or (if ((changed and 0xC00) == 0) {
            if (composer2.Iililli1lI(dotSize)) 2048 else 1024
        } else {
            0
        })
        val changedWithColor = changedWithDotSize or (if ((changed and 0x6000) == 0) {
            if (composer2.Iililli1lI(dotColor)) 16384 else 8192
        } else {
            0
        })
        val changedWithShape = changedWithColor or (if ((changed and 0x30000) == 0) 65536 else 0)

        // 74899 selects bit 0 plus the low bit of each of the six groups. 74898 matches only when
        // bit 0 is clear and every group took its lower value (2, 0x10, 0x80, 1024, 8192, 65536).
        // When this holds and i1iL1ILlll1lL() also holds, this pass emits no dots.
        if ((changedWithShape and 74899) == 74898 && composer2.i1iL1ILlll1lL()) {
            composer2.IIiLLLI1IIi11()
        } else {
            composer2.ILl1iliLili1()

            // Drops the shape group (0x70000) before these bits are passed to the second pulse.
            val baseChanged = changedWithShape and 0x70000.inv()
            // Apply default parameter values unless the caller's defaults are still valid
            if ((changed and 1) == 0 || composer2.i1l1I1ili1li()) {
                // In this branch duration, delay and shape are always replaced with 1400, 160 and
                // the shared shape, whatever was passed; only the modifier depends on defaultMask.
                if (defaultApplied != 0) {
                    currentModifier = Modifier.Companion
                }
                shapeParam = RoundedCornerShapeKt.i1lLLiILI
                currentDuration = 1400
                currentDelay = 160
            } else {
                composer2.IIiLLLI1IIi11()
            }

            composer2.iIll1i11()
            // Three pulses sharing one transition, staggered by the delay
            val composedModifier = InfiniteTransitionKt.IIILLlIi1IilI("", composer2, 0)
            // With the default duration of 1400 this is 700.
            val middleIndex = currentDuration / 2
            // Start offsets are 0, currentDelay and twice currentDelay: 0, 160 and 320 with the
            // defaults.
            val pulseAnim = PulseAnimations.animateScale(composedModifier, middleIndex, 0, composer2, 12586424, 176)
            // Only this call receives caller bits, shifted left 12 and masked into 0x380000.
            val secondPulse = PulseAnimations.animateScale(composedModifier, middleIndex, currentDelay, composer2, 12586424 or ((baseChanged shl 12) and 3670016), 144)
            val thirdPulse = PulseAnimations.animateScale(composedModifier, middleIndex, currentDelay * 2, composer2, 12586424, 144)

            val rowModifier = SizeKt.ilLLiIilIIl(dotSize, currentModifier)
            val rowPolicy = RowKt.i1lLLiILI(Arrangement.iilLiILi, Alignment.Companion.IIiLLLI1IIi11, composer2, 54)
            val rowPositionalMap = composer2.iiIIILl11i
            val rowMap = composer2.iIl11AlbeVia()
            val rowComposedModifier = ComposedModifierKt.IlLL11iiiIlLL(composer2, rowModifier)

            val rowFactory = ComposeUiNode.i1iL1ILlll1lL
            // Each node opened here must be matched by one Il1LLLiiILiL1(true). The row stays open
            // across all three boxes and closes at the final call.
            composer2.iLIIL1IiL1i()

            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(rowFactory)
            } else {
                composer2.II1IlLi1iL()
            }

            val policySetter = ComposeUiNode.ILill1111LIIi
            Updater.i1iL1ILlll1lL(composer2, rowPolicy, policySetter)
            val mapSetter = ComposeUiNode.II1IlLi1iL
            Updater.i1iL1ILlll1lL(composer2, rowMap, mapSetter)
            val keySetter = ComposeUiNode.iLIIL1IiL1i
            // Store the compound key hash when the node is new or its hash changed
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != rowPositionalMap) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(rowPositionalMap, composer2, rowPositionalMap, keySetter)
            }

            Updater.i1iL1ILlll1lL(composer2, rowComposedModifier, ComposeUiNode.IlLL11iiiIlLL)
            val dotSizeWrapper = DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize))
            val boxModifier = SizeKt.ilLLiIilIIl(dotSizeWrapper, Modifier.Companion)
            val alignment = Alignment.Companion.iilLiILi
            val boxPolicy = BoxKt.iilLiILi(alignment, false)
            val boxPositionalMap = composer2.iiIIILl11i
            val boxMap = composer2.iIl11AlbeVia()
            val boxComposedModifier = ComposedModifierKt.IlLL11iiiIlLL(composer2, boxModifier)

            // The boxes reuse rowFactory and the row's setters, so all four nodes are built the
            // same way.
            composer2.iLIIL1IiL1i()
            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(rowFactory)
            } else {
                composer2.II1IlLi1iL()
            }

            Updater.i1iL1ILlll1lL(composer2, boxPolicy, policySetter)
            Updater.i1iL1ILlll1lL(composer2, boxMap, mapSetter)
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != boxPositionalMap) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(boxPositionalMap, composer2, boxPositionalMap, keySetter)
            }

            Updater.i1iL1ILlll1lL(composer2, boxComposedModifier, ComposeUiNode.IlLL11iiiIlLL)
            val dotSizeWrapper2 = DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize))
            // The animated value is boxed; a value that is not a Number makes this cast throw.
            val scaleX = ((pulseAnim.II1LlI1i.value) as java.lang.Number).floatValue()
            val fillModifier = SizeKt.ilLLiIilIIl(DpSize.IlLL11iiiIlLL(scaleX, dotSizeWrapper2), Modifier.Companion)
            // Moves the changedWithShape bits 0xE000 (the dotColor group) down six places to 0x380
            // and adds the fixed 0xC00000.
            val surfaceColor = (changedWithShape shr 6) and 0x380 or 0xC00000

            SurfaceKt.i1lLLiILI(
                fillModifier,
                shapeParam,
                dotColor,
                0L,
                0.0f,
                0.0f,
                null,
                ButtonClickLambda.dot1Content,
                composer2,
                surfaceColor,
                120
            )
            composer2.Il1LLLiiILiL1(true)

            val spacerModifier = DpSize.IIILLlIi1IilI(dotSize)
            val scaleX2 = 1.0f
            val spacerFactor = 11.0f
            // The spacer is a fixed fraction of the dot: a value of 22 from dotSize gives 2. A
            // scaleX2 of 1 leaves it unchanged.
            val spacerWidth = (spacerModifier / scaleX2) / spacerFactor
            SpacerKt.i1lLLiILI(composer2, SizeKt.IliiL1LliI1i(Modifier.Companion, spacerWidth))

            val boxModifier2 = SizeKt.ilLLiIilIIl(DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize)), Modifier.Companion)
            val boxPolicy2 = BoxKt.iilLiILi(alignment, false)
            val boxPositionalMap2 = composer2.iiIIILl11i
            val boxMap2 = composer2.iIl11AlbeVia()
            val boxComposedModifier2 = ComposedModifierKt.IlLL11iiiIlLL(composer2, boxModifier2)

            composer2.iLIIL1IiL1i()
            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(rowFactory)
            } else {
                composer2.II1IlLi1iL()
            }

            Updater.i1iL1ILlll1lL(composer2, boxPolicy2, policySetter)
            Updater.i1iL1ILlll1lL(composer2, boxMap2, mapSetter)
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != boxPositionalMap2) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(boxPositionalMap2, composer2, boxPositionalMap2, keySetter)
            }
            Updater.i1iL1ILlll1lL(composer2, boxComposedModifier2, ComposeUiNode.IlLL11iiiIlLL)

            val dotSizeWrapper3 = DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize))
            val fillModifier2 = SizeKt.ilLLiIilIIl(DpSize.IlLL11iiiIlLL(((secondPulse.II1LlI1i.value) as java.lang.Number).floatValue(), dotSizeWrapper3), Modifier.Companion)

            SurfaceKt.i1lLLiILI(
                fillModifier2,
                shapeParam,
                dotColor,
                0L,
                0.0f,
                0.0f,
                null,
                ButtonClickLambda.dot2Content,
                composer2,
                surfaceColor,
                120
            )

            composer2.Il1LLLiiILiL1(true)

            val spacerWidth2 = (DpSize.IIILLlIi1IilI(dotSize) / scaleX2) / spacerFactor
            SpacerKt.i1lLLiILI(composer2, SizeKt.IliiL1LliI1i(Modifier.Companion, spacerWidth2))

            val boxModifier3 = SizeKt.ilLLiIilIIl(DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize)), Modifier.Companion)
            val boxPolicy3 = BoxKt.iilLiILi(alignment, false)
            val boxPositionalMap3 = composer2.iiIIILl11i
            val boxMap3 = composer2.iIl11AlbeVia()
            val boxComposedModifier3 = ComposedModifierKt.IlLL11iiiIlLL(composer2, boxModifier3)

            composer2.iLIIL1IiL1i()
            if (composer2.illliIIl) {
                composer2.I1ilLlllLLLL(rowFactory)
            } else {
                composer2.II1IlLi1iL()
            }

            Updater.i1iL1ILlll1lL(composer2, boxPolicy3, policySetter)
            Updater.i1iL1ILlll1lL(composer2, boxMap3, mapSetter)
            if (composer2.illliIIl || composer2.iILlIl1IilI1i() != boxPositionalMap3) {
                androidx.collection.i1lLLiILI_2.I1IIilIii1l(boxPositionalMap3, composer2, boxPositionalMap3, keySetter)
            }
            Updater.i1iL1ILlll1lL(composer2, boxComposedModifier3, ComposeUiNode.IlLL11iiiIlLL)

            val dotSizeWrapper4 = DpSize.i1lLLiILI(DpSize.iilLiILi(dotSize))
            val fillModifier3 = SizeKt.ilLLiIilIIl(DpSize.IlLL11iiiIlLL(((thirdPulse.II1LlI1i.value) as java.lang.Number).floatValue(), dotSizeWrapper4), Modifier.Companion)

            SurfaceKt.i1lLLiILI(
                fillModifier3,
                shapeParam,
                dotColor,
                0L,
                0.0f,
                0.0f,
                null,
                ButtonClickLambda.dot3Content,
                composer2,
                surfaceColor,
                120
            )

            composer2.Il1LLLiiILiL1(true)
            // This second close ends the row that was opened before the first box.
            composer2.Il1LLLiiILiL1(true)
        }

        // The lambda captures the resolved values, with defaults applied, but keeps the original
        // changed and defaultMask, so the next pass applies the same rules again.
        val updateScope = composer2.II1LlIll1lL()
        if (updateScope != null) {
            updateScope.IlLL11iiiIlLL = ImageBoxLambda(
                currentModifier,
                currentDuration,
                currentDelay,
                dotSize,
                dotColor,
                shapeParam,
                changed,
                defaultMask
            )
        }
    }
}
