/*
 * Builds the banner from AdUi.banner with null and zero arguments inside a replaceable composition
 * group, as a two-argument lambda taking a Composer; the companion keeps one shared instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import androidx.compose.runtime.Composer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdUi
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda that builds the default banner content inside its own replaceable group.
 */
class BannerComposableLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // A first argument that is not a Composer throws ClassCastException here.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // This start must stay paired with the end call below so the composer's group stack stays
        // balanced.
        composer.startReplaceableGroup(39427356)
        val impl = AdUi.banner(null, null, 0L, 0L, 0L, null, null, composer, 255)
        composer.endReplaceableGroup()
        return impl
    }

    companion object {
        @JvmField
        val instance = BannerComposableLambda(2)
    }
}
