package banner

/** What a banner container shows: the MAX banner holder and the listener of the current screen. */
class BannerHost(val holder: Any?, val listener: Any?)
