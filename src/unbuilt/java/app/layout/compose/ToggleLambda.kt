/*
 * Each call flips the boolean held in showHintState, so two calls restore it, and then sets
 * II1LlI1i on the given constraint set to true.
 */
package app.layout.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import kotlin.jvm.internal.Lambda

class ToggleLambda(
    val showHintState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
    val index: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.showHintState.value = !this.showHintState.value;
        this.constraintSet.II1LlI1i = true;
    }
}
