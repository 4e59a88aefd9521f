/*
 * Draws a full-size image ad in Compose by wrapping a plain Android ImageView that loads the given
 * URI and sends every tap to the click handler. The Box stacks its children in order, so the ad
 * badge, composed after the image, sits over the image's top-right corner.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.internal.publisher.nativead.ButtonClickLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadge

/*
 * Renders a native image ad
 */
@Composable
internal fun NativeImageContent(
    context: Context,
    imageUri: Uri,
    clickHandler: ButtonClickLambda,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val imageView = ImageView(context)
            .apply {
                setImageURI(imageUri)
                // MATCH_PARENT in both directions makes the image view fill whatever space
                // AndroidView gives it, which here is the whole Box.
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                // A tap anywhere on the full-size image calls the click handler with no arguments.
                setOnClickListener { clickHandler() }
            }

        AndroidView(
            factory = { imageView },
            modifier = Modifier.fillMaxSize()
        )

        // Ad badge
        AdBadge(
            Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            null,
            null,
            null,
        )
    }
}
