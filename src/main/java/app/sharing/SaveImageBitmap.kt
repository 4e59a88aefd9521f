/*
 * Event carrying a bitmap and an integer photoFrame, as an EventTracker.
 */
package app.sharing

import androidx.compose.ui.graphics.ImageBitmap

import app.sharing.EventTracker

internal data class SaveImageBitmap(val photoFrame: Int, val bitmap: ImageBitmap) : EventTracker()
