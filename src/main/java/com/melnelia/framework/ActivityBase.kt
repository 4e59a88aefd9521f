/*
 * A base activity that, on creation, registers itself and the application context with
 * AppContextHolder, records the screen metrics, and installs an InsetsListener on the window's
 * decor view. It mirrors visibility into AppConfig.foreground, setting it to true on resume and
 * false on pause. onDestroy and onPause are final, so subclasses cannot skip those steps, while
 * onCreate and onResume stay open.
 */
package com.melnelia.framework

import insets.InsetsListener
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import app.lifecycle.AppConfig
import privacy.consent.AppContextHolder
import screen.ScreenUtils

@StabilityInferred(parameters = 0)
open class ActivityBase : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContextHolder.initialize(applicationContext)
        AppContextHolder.activity = this
        // The screen's size in pixels and its density, which ScreenUtils' readers (the store's
        // carousel, the colouring page's offsets) take as recorded; nothing else records them.
        resources.displayMetrics.let {
            ScreenUtils.screenWidth = it.widthPixels
            ScreenUtils.screenHeight = it.heightPixels
            ScreenUtils.density = it.density
        }
        ViewCompat.setOnApplyWindowInsetsListener(
        	window.decorView, InsetsListener(28)
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cleared only while it still points to this activity, so a newer activity that has
        // already registered is not wiped.
        if (this == AppContextHolder.activity) {
            AppContextHolder.activity = null
        }
    }

    final override fun onPause() {
        super.onPause()
        AppConfig.foreground.value = false
    }

    override fun onResume() {
        super.onResume()
        AppConfig.foreground.value = true
    }
}
