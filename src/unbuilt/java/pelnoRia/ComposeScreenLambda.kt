package pelnoRia

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavHostController
import debug.showStatusPanel
import dialog.ClickAction
import prompt.PromptDialog
import settings.StateAction
import app.tips.ScreenFooter

/**
 * Compose (Composer, Int) -> Unit lambda 合并于单类，按 kind 分发：
 * - 0：Box 内容，状态为 true 时显示 Scaffold 与状态面板；
 * - 其他：以两个记住的回调显示弹窗内容。
 */
class ComposeScreenLambda(
    val kind: Int,
    val capturedState: Any?,
    val capturedScope: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of p2 equal 2 and the composer is skipping, the body is
                // skipped and the earlier output is reused.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val maxSize = Modifier
                    val contentAlignment = BoxKt.iilLiILi(Alignment.Companion.i1lLLiILI, false)
                    val currentCompositeKeyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materializeModifier = ComposedModifierKt.IlLL11iiiIlLL(p1, maxSize)
                    val factory = ComposeUiNode.Constructor
                    // Without an applier no UI node can be created, so composition stops here.
                    if (p1.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    p1.startReusableNode()
                    // A new node is created on first insertion, and the existing node is reused on
                    // recomposition.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    Updater.i1iL1ILlll1lL(p1, contentAlignment, ComposeUiNode.SetMeasurePolicy)
                    Updater.i1iL1ILlll1lL(p1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, which avoids redundant updates.
                    if (p1.inserting || p1.rememberedValue() != currentCompositeKeyHash) {
                        androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(
                            currentCompositeKeyHash, p1, currentCompositeKeyHash, setCompositeKeyHash
                        )
                    }
                    Updater.i1iL1ILlll1lL(p1, materializeModifier, ComposeUiNode.SetModifier)

                    p1.IILiiIiLIi1i(1145999245)
                    // capturedState must hold a Boolean State. While it is false, the Scaffold and
                    // status panel are left out.
                    if ((capturedState as State<*>).value as Boolean) {
                        val content = ComposableLambdaKt.IIILLlIi1IilI(
                            -995814193, NavigationContentLambda(capturedScope as NavHostController), p1
                        )
                        ScaffoldKt.Scaffold(null, null, null, null, null, 0, 0L, 0L, null, content, p1, 805306368, 511)
                        showStatusPanel(null, p1, 0)
                    }
                    p1.Ill1L1lILi1()
                    // The footer is rendered whether or not the state is true.
                    ScreenFooter.render(0, p1)
                    p1.endNode()
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    p1.IILiiIiLIi1i(1833352864)
                    val function = capturedState as Function0<*>
                    val changed = p1.IlLL1ILilL(function)
                    var firstAction = p1.rememberedValue()
                    val empty = Composer.Empty
                    val state = capturedScope as MutableState<*>
                    // The first action is rebuilt when the function instance changes or nothing is
                    // remembered yet.
                    if (changed || firstAction == empty) {
                        firstAction = ClickAction(function, state, 4)
                        p1.updateRememberedValue(firstAction)
                    }
                    val function1 = firstAction as Function0<*>
                    p1.Ill1L1lILi1()
                    p1.IILiiIiLIi1i(1833355902)
                    var secondAction = p1.rememberedValue()
                    // The second action depends only on state. It is created once and kept across
                    // recompositions.
                    if (secondAction == empty) {
                        secondAction = StateAction(state, 5)
                        p1.updateRememberedValue(secondAction)
                    }
                    val function2 = secondAction as Function0<*>
                    p1.Ill1L1lILi1()
                    PromptDialog.show(function1, function2, p1, 48)
                }
            }
        }
    }
}
