package app.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable with the default (ripple) indication, as the rating stars use it. */
fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
