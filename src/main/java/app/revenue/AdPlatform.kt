package app.revenue

/**
 * Platform a revenue rule reports to (config field "platform" is the ordinal); [code] is used in
 * the rule's storage key. All disables a rule.
 */
enum class AdPlatform(val code: String) {
    All("all"),
    Firebase("firebase"),
    Facebook("facebook"),
    AppsFlyer("appsflyer"),
    Self("self");

    companion object {
        /** Null for an unknown platform number. */
        @JvmStatic
        fun of(platform: Int): AdPlatform? = values().getOrNull(platform)
    }
}
