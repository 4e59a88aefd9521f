package app.dialog

import androidx.compose.runtime.MutableState

/** Click wrapper: runs [onClick]; kind only tells the call sites apart (13 plain, 14 scaled, 16 grid item). */
class ClickLambda(val kind: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

/** Click that stores a flag: kinds 1, 2 and 4 set TRUE, any other kind FALSE (as FlagSetterAction). */
class ClickAction(val flag: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        FlagSetterAction(flag, {}, kind).invoke()
    }
}
