/*
 * Gives publishers a native ad's text, icon and main image URIs, rating and media view, all read
 * from the mutable assets snapshot, so every getter returns null until assets is set. The media
 * view is built lazily on first access. A video source yields a Compose-hosted VAST player, and
 * otherwise a main image URI yields an image layout. Each built view is cached in its own field,
 * and later calls return that same instance.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.ui.callbacks.DeferredAction
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.internal.ViewLifecycleOwner
import com.moloco.sdk.internal.ViewLifecycleScope
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetsData
import com.moloco.sdk.internal.publisher.nativead.ui.ComposeFrameLayout
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdRelativeLayout
import com.moloco.sdk.internal.publisher.nativead.ui.NativeImageContent
import com.moloco.sdk.internal.publisher.nativead.ui.VastPlayerContent
import com.moloco.sdk.internal.scheduling.Schedulers
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer
import kotlinx.coroutines.launch
import vastads.createVastAdController

class NativeAdAssets(
    val context: Context,
    val externalLinkHandler: ExternalLinkHandler,
    val autoPlayEnabled: Boolean,
    val customUserEventBuilderService: EventTracker,
    val viewVisibilityTracker: iiIliILiIL_2,
    val viewLifecycleOwner: ViewLifecycleOwner,
    val watermark: VastControls,
) : NativeAd.Assets {
    /**
     * Set only when the video media view is first built, and null before that or when the ad has
     * no video.
     */
    var adController: VastAdPlayer? = null
    /**
     * Cache for the video view; once set, mediaView returns it without creating or preparing
     * another controller.
     */
    var mediaContainer: ComposeFrameLayout? = null
    var assets: NativeAssetsData? = null
    /**
     * Read only at the moment a media view is built, so assigning it afterwards does not reach a
     * view that already exists.
     */
    var clickListener: ButtonClickLambda? = null
    /**
     * Cache for the image-based media view, used only when there is no video source.
     */
    var mediaImageView: NativeAdRelativeLayout? = null

    /**
     * Unlike the other text getters, this reads the text item's text directly instead of going
     * through getString.
     */
    override val title: String?
        get() = assets?.textItems?.get(3)?.text

    override val description: String?
        get() = assets?.getString(5)

    override val callToActionText: String?
        get() = assets?.getString(7)

    override val iconUri: Uri?
        get() = assets?.getUri(0)

    override val mainImageUri: Uri?
        get() = assets?.getUri(1)

    // A VAST video asset takes precedence over the main image.
    override val mediaView: View?
        get() {
            // Both sources are read on every access, but a cached view short-circuits the build
            // below.
            val vastSource = assets?.videoItems?.get(2)?.vastSource
            val imageUri = assets?.getUri(1)
            val value =
                if (vastSource != null) {
                    mediaContainer ?: run {
                        val controller =
                            createVastAdController(
                                vastSource,
                                externalLinkHandler,
                                context,
                                customUserEventBuilderService,
                                autoPlayEnabled,
                                false,
                                0,
                                0,
                                0,
                                false,
                                false,
                            )
                        // The controller is prepared before it is stored in adController and
                        // handed to the Compose content.
                        controller.prepare()
                        adController = controller
                        // Captured by value now, so the player keeps whichever listener was set at
                        // build time.
                        val listener = clickListener

                        val container = ComposeFrameLayout(context)
                        // This cast throws ClassCastException if the lifecycle owner is not a
                        // ViewLifecycleScope.
                        val owner = viewLifecycleOwner as ViewLifecycleScope
                        val block: () -> Unit = DeferredAction(5, container, owner)
                        // Launched on the shared scheduler scope, so the getter returns without
                        // waiting for the deferred action to run.
                        Schedulers.scope.launch { block() }

                        val content: @Composable () -> Unit = {
                            VastPlayerContent(listener, controller, viewVisibilityTracker, watermark)
                        }
                        val composeView = ComposeView(context)
                        composeView.setContent { content() }
                        // -1 is MATCH_PARENT, so the Compose view fills the container in both
                        // width and height.
                        container.addView(composeView, ViewGroup.LayoutParams(-1, -1))
                        // The container keeps a direct reference to the Compose view in addition
                        // to holding it as a child.
                        container.composeView = composeView
                        mediaContainer = container
                        container
                    }
                } else if (imageUri != null) {
                    // On a repeat call the cached layout is returned, so it keeps the image URI
                    // from its first build even if assets change later.
                    mediaImageView ?: run {
                        val listener = clickListener
                        NativeAdRelativeLayout(context).apply {
                            addView(
                                ComposeView(context).apply {
                                    setContent {
                                        NativeImageContent(watermark, context, imageUri, listener)
                                    }
                                },
                            )
                        }.also { mediaImageView = it }
                    }
                } else {
                    // There is neither a video source nor a main image URI, so the ad has no media
                    // view.
                    null
                }
            return value
        }

    /**
     * A missing or non-numeric string gives null, because toFloatOrNull does not throw.
     */
    override val rating: Float?
        get() = assets?.getString(6)?.toFloatOrNull()

    override val sponsorText: String?
        get() = assets?.getString(4)
}
