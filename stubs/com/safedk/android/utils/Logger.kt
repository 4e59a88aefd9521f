// Stand-in for the SafeDK SDK (com.safedk.*), which no registry serves: its debug log is dropped.
package com.safedk.android.utils

object Logger {
    @JvmStatic
    fun d(message: String) {}
}
