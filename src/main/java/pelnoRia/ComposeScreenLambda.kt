/*
 * Implements one Compose-callable lambda whose behavior is picked by kind. Its two untyped
 * captured values are cast when it runs to whatever that branch needs. Kind 0 treats capturedState
 * as a State holding a Boolean and capturedScope as a NavHostController. Every other kind treats
 * capturedState as a no-argument function and capturedScope as a MutableState<Boolean>. Both
 * branches use the same skip test, then build a composable body and call it directly with the
 * current Composer and 0 as its flags.
 */
package pelnoRia

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.debug2.showStatusPanel
import app.layout.compose.SplashContent
import app.tips.ScreenFooter

/**
 * Compose (Composer, Int) -> Unit lambda 合并于单类，按 kind 分发：
 * - 0：Box 内容，状态为 true 时显示 Scaffold 与状态面板；
 * - 其他：以两个记住的回调显示弹窗内容（ScreenFooter）。
 */
class ComposeScreenLambda(
    val kind: Int,
    val capturedState: Any?,
    val capturedScope: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // With Compose's changed flags, low bits equal to 2 together with a skipping
                // composer let the whole group be skipped. For example, p2 = 6 gives 6 and 3 = 2,
                // so it skips; p2 = 7 gives 3, so it runs.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val body: @Composable () -> Unit = {
                        Box(Modifier, contentAlignment = Alignment.TopStart) {
                            if ((capturedState as State<*>).value as Boolean) {
                                // Created only while the state is true; remember without keys
                                // keeps this instance across recompositions until the if block
                                // leaves composition.
                                val navigationContent = remember { NavigationContent(capturedScope as NavHostController) }
                                Scaffold(content = { navigationContent(it) })
                                showStatusPanel()
                            }
                            // The splash is rendered whether or not the state is true.
                            SplashContent()
                        }
                    }
                    (body as (Composer, Int) -> Unit)(p1, 0)
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Both actions first set the MutableState to false, and only the first one
                    // then calls the captured function.
                    val body: @Composable () -> Unit = {
                        val function = capturedState as Function0<*>
                        val state = capturedScope as MutableState<Boolean>
                        // The first action is rebuilt when the function instance changes.
                        val firstAction = remember(function) { { state.value = false; function(); Unit } }
                        val secondAction = remember { { state.value = false } }
                        ScreenFooter(firstAction, secondAction)
                    }
                    (body as (Composer, Int) -> Unit)(p1, 0)
                }
            }
        }
    }
}
