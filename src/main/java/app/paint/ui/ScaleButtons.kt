/*
 * Builds round salmon buttons in Compose. ScaledButton and PlainButton hold the shared shape and
 * color and differ only in the click modifier: ScaledButton passes a small scale to
 * ClickModifiers. The two index wrappers build content from IndexedButtonContent with the index
 * and a fixed second argument, then forward to one of those buttons. In every case onClick is
 * wrapped in a ClickLambda before it reaches the modifier.
 */
package app.paint.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import app.compose.clickable.ButtonScale
import app.compose.clickable.ClickModifiers
import app.dialog.ClickLambda
import app.theme.ColorPaletteHolder.AppColors

/**
 * Forwards to ScaledButton with content built from the index and 1.
 */
@Composable
fun IndexedButton(
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    animationDuration: Long,
    enabled: Boolean
) {
    // Duration and enabled state are always the fixed values here.
    ScaledButton(
        onClick = onClick,
        modifier = modifier,
        animationDuration = 500L,
        enabled = true,
        // IndexedButtonContent's lambda is already a ComposableLambda: wrapping it again breaks its invoke.
        content = IndexedButtonContent(index, 1) as ComposableLambda
    )
}

@Composable
fun ScaledButton(
    onClick: () -> Unit,
    modifier: Modifier,
    animationDuration: Long,
    enabled: Boolean,
    content: ComposableLambda
) {
    val scale = ButtonScale.ScaleSmall
    // Keyed on onClick, so the wrapper is rebuilt only when the callback changes and
    // recompositions reuse the same instance.
    val clickAction: () -> Unit = remember(onClick) { ClickLambda(14, onClick) }
    // The click modifier goes onto the caller's modifier first; the 100 percent corner shape then
    // gives fully round ends, and the background is clipped to it.
    Box(
        modifier = ClickModifiers.scaleClickable(modifier, scale, animationDuration, enabled, clickAction)
            .clip(RoundedCornerShape(100))
            .background(AppColors.colorSalmon),
        contentAlignment = Alignment.Center
    ) {
        // The content runs with the Box's scope as receiver, so it can use Box alignment.
        content.invoke(this, currentComposer, 6)
    }
}

@Composable
fun PlainButton(
    onClick: () -> Unit,
    modifier: Modifier,
    animationDuration: Long,
    enabled: Boolean,
    content: ComposableLambda
) {
    // Same wrapping as ScaledButton, with a different ClickLambda argument and a click modifier
    // that takes no scale.
    val clickAction: () -> Unit = remember(onClick) { ClickLambda(13, onClick) }
    Box(
        modifier = ClickModifiers.plainClickable(modifier, animationDuration, enabled, clickAction)
            .clip(RoundedCornerShape(100))
            .background(AppColors.colorSalmon),
        contentAlignment = Alignment.Center
    ) {
        content.invoke(this, currentComposer, 6)
    }
}

/**
 * Unlike IndexedButton, this passes enabled through, uses content built with 0, and routes to
 * PlainButton.
 */
@Composable
fun IndexedButtonDefault(
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier,
    animationDuration: Long,
    enabled: Boolean = true
) {
    // The duration is always the fixed value here.
    PlainButton(
        onClick = onClick,
        modifier = modifier,
        animationDuration = 500L,
        enabled = enabled,
        content = IndexedButtonContent(index, 0) as ComposableLambda
    )
}
