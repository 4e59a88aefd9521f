package app.gift

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.pager.PagerItem
import app.tips.call

/**
 * The gift dialog's image (`app/tips/GiftDialogContent2.kt`, which calls it on its composer): the
 * item's art, plain, growing in over 500 ms; [onFinished] runs when its appearance ends (the dialog
 * then shows its Cancel). Written from its caller: the first commit's animation stands nowhere.
 */
fun GiftAnimation(modifier: Modifier, item: PagerItem, onFinished: () -> Unit, composer: Composer, changed: Int) {
    composer.call {
        val scale = remember { Animatable(0.6f) }
        LaunchedEffect(Unit) {
            scale.animateTo(1f, tween(500))
            onFinished()
        }
        Image(painterResource(item.image), null, modifier.scale(scale.value))
    }
}
