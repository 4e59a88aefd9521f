// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the served registry does not have: events and user properties are dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    fun setUserProperty(name: String, value: String?) {}

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
