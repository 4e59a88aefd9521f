// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which the served registry does not have: initialisation does nothing and events are dropped.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String, parameters: Bundle?) {}

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {}

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency) {}

    companion object {
        @JvmStatic
        fun activateApp(application: Application, applicationId: String?) {}

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
