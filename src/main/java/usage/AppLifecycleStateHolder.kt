package usage

/**
 * Foreground time per screen: while a screen flag is set, each foreground span is added to that
 * screen's total (AppLifecycleObserver type 2).
 */
object AppLifecycleStateHolder {
    @JvmField var isForeground: Boolean = false
    /** Start of the open foreground span; 0 when none is open. */
    @JvmField var foregroundSince: Long = 0L

    @JvmField var inSplash: Boolean = false
    @JvmField var inHome: Boolean = false
    @JvmField var inEditor: Boolean = false
    @JvmField var inGallery: Boolean = false
    @JvmField var inSettings: Boolean = false
    @JvmField var inPaint: Boolean = false

    @JvmField var splashMs: Long = 0L
    @JvmField var homeMs: Long = 0L
    @JvmField var editorMs: Long = 0L
    @JvmField var galleryMs: Long = 0L
    @JvmField var settingsMs: Long = 0L
    @JvmField var paintMs: Long = 0L
}
