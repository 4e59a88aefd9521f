package app.ui

import androidx.compose.ui.Modifier
import app.compose.clickable.ClickModifiers

/** The gift dialog's Cancel click (`app/tips/CancelButtonContent.kt`), taken only while [enabled]. Written from its caller. */
fun Modifier.treasureClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    ClickModifiers.plainClickable(this, 500L, enabled, onClick)
