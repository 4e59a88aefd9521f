package app.compose.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The rating stars' delayed actions under the names StateLaunchAction launches them by (one per star): each is the
 * built delay coroutine of its star count, which waits, sets the dialog's flag and reports the count.
 */
object StarDelays {
    @JvmStatic
    fun ButtonClickLambda(onRated: (Int) -> Unit, flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        { dialogDelay1Coroutine(flag, onRated) }

    @JvmStatic
    fun ImageBoxLambda(onRated: (Int) -> Unit, flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        { starSelectDelayTwo(onRated, flag) }

    @JvmStatic
    fun BottomButtonLambda(onRated: (Int) -> Unit, flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        { dialogDelay3Coroutine(flag, onRated) }

    @JvmStatic
    fun IndexedButtonRecompose(onRated: (Int) -> Unit, flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        { dialogDelay4Coroutine(flag, onRated) }

    @JvmStatic
    fun BannerWrapper(onRated: (Int) -> Unit, flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
        { starSelectDelayFive(onRated, flag) }
}
