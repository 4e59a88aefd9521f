package app.profile.store

import android.content.Context

import app.profile.model.Profile

import java.util.WeakHashMap

class ProfileRepository(
    internal val context: Context,
    internal val defaultProfile: Profile,
) {

    companion object {
        /**
         * Shared by all repositories and keyed by profile id. Entries may drop once their key is
         * unreachable.
         */
        internal val stores = WeakHashMap<String, Any>()
    }
}
