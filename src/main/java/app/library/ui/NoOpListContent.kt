package app.library.ui

import androidx.compose.runtime.Composable

// List content slot that renders nothing.
val NoOpListContent: @Composable () -> Unit = {
}
