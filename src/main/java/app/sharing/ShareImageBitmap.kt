package app.sharing

import androidx.compose.ui.graphics.ImageBitmap

import app.sharing.EventTracker

/**
 * 分享图片的事件
 *
 * @param bitmap [ImageBitmap]
 */
internal data class ShareImageBitmap(val photoFrame: Int, val bitmap: ImageBitmap) : EventTracker()
