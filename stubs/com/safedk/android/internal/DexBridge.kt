// Stand-in for the SafeDK SDK (com.safedk.*), which no registry serves: the start-up hook does nothing.
package com.safedk.android.internal

import android.content.Context

object DexBridge {
    @JvmStatic
    fun appClassOnCreateBefore(context: Context) {}
}
