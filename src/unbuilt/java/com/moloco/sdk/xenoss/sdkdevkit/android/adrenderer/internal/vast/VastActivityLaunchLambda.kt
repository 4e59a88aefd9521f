/*
 * Builds an Intent for VastActivity that carries the playback settings as extras, then hands it to
 * safedkContextStartActivity, which reports it through BrandSafetyUtils.detectAdClick before
 * calling startActivity.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.Context
import android.content.Intent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastPlaybackConfig
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

internal fun launchVastActivity(
    context: Context,
    settings: VastPlaybackConfig,
) {
    val intent =
        Intent(
            context,
            VastActivity::class.java,
        ).apply {
            putExtra("START_MUTED", settings.startMuted)
            putExtra(
                "CLOSE_DELAY_SECONDS",
                settings.closeDelaySeconds,
            )
            putExtra(
                "DEC_DELAY_SECONDS",
                settings.decDelaySeconds,
            )

            // Set optional skip enabled if it's not null
            settings.skipEnabled?.let {
                putExtra("SKIP_ENABLED", it)
            }
            putExtra(
                "SKIP_DELAY_SECONDS",
                settings.skipDelaySeconds,
            )
            putExtra(
                "AUTO_STORE_ON_SKIP",
                settings.autoStoreOnSkip,
            )
            putExtra(
                "AUTO_STORE_ON_COMPLETE",
                settings.autoStoreOnComplete,
            )

            // Assigning flags replaces any earlier ones; FLAG_ACTIVITY_NEW_TASK lets startActivity
            // run from a non-Activity context, such as the application, where Android otherwise
            // throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

    safedkContextStartActivity(context, intent)
}

// Starts the activity after reporting the ad click to SafeDK brand safety
fun safedkContextStartActivity(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A null intent skips both the click report and the launch, so only the log line above is
    // written.
    if (intent == null) {
        return
    }
    // The click is reported before launching, so it is recorded even if startActivity then throws.
    BrandSafetyUtils.detectAdClick(intent, "com.moloco")
    context.startActivity(intent)
}
