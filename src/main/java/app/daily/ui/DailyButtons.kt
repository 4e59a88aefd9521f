package app.daily.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.clickable.ClickModifiers
import app.paint.ui.IndexedButton

/** The Daily header's Open button: the scaling text button with the string [text] (500 ms click throttle). */
@Composable
internal fun ScaleTextButton(text: Int, onClick: () -> Unit, modifier: Modifier) {
    IndexedButton(text, onClick, modifier, 500L, true)
}

/** Swallows taps, so they do not reach what lies below. */
internal fun Modifier.nonClickable(): Modifier = ClickModifiers.consumeClicks(this)
