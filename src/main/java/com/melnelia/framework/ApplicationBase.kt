/*
 * A base Application that passes itself to AppContextHolder.initialize at startup, before any
 * activity's onCreate runs.
 */
package com.melnelia.framework

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import privacy.consent.AppContextHolder

@StabilityInferred(parameters = 0)
open class ApplicationBase : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.initialize(this)
    }
}
