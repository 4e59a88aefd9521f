// Stand-in for android.support.multidex (old support library, not on the served registries): nothing to install on API 21+ / Robolectric.
package android.support.multidex

import android.content.Context

object MultiDex {
    @JvmStatic
    fun install(context: Context) {}
}
