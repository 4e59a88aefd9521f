package app.guide

/** Whether the colouring user guide may show, decided once per process (checkUserGuide). */
object EnumUtils {
    @JvmField var userGuideChecked = false
    @JvmField var userGuideValue = false
}
