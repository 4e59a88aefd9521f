// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which the served registry does not have: initialisation does nothing and events are dropped.
package com.facebook

import android.content.Context
import java.util.concurrent.Executor

object FacebookSdk {
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
    }

    @JvmStatic
    fun fullyInitialize() {}

    @JvmStatic
    fun setAutoLogAppEventsEnabled(enabled: Boolean) {}

    @JvmStatic
    fun setIsDebugEnabled(enabled: Boolean) {}

    @JvmStatic
    fun getApplicationId(): String = ""

    @JvmStatic
    fun publishInstallAsync(context: Context, applicationId: String) {}

    @JvmStatic
    fun getExecutor(): Executor = Executor { it.run() }
}
