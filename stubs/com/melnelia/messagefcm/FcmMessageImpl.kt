// Stand-in for the push module com.melnelia.messagefcm (FCM), which is not part of this build: an interface, so the reflective load in InitProvider(2) finds no constructor and push stays off.
package com.melnelia.messagefcm

import android.content.Context

interface FcmMessageImpl {
    fun init(context: Context) {}
    fun setListener(listener: FcmMessageImpl?) {}
    fun dispatchMessage(action: String, detail: String) {}
    fun getToken(callback: (Any?) -> Any?) {}
}
