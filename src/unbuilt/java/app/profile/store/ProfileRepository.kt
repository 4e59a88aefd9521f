package app.profile.store

import android.content.Context

import app.profile.model.Profile

import java.util.HashMap

class ProfileRepository(
    internal val context: Context,
    internal val defaultProfile: Profile,
) {

    companion object {
        /**
         * Shared by all repositories and keyed by profile id. Entries stay, so a profile's file
         * keeps its one store.
         */
        internal val stores = HashMap<String, Any>()
    }
}
