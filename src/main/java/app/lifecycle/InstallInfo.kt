package app.lifecycle

import app.dispatch2.FileUtils

class InstallInfo(val installTime: Long) {
    var isNewInstall: Boolean = false
    var launchTime: Long = 0L

    /** Day number since install, 1 on the install day. */
    fun installDays(): Int = FileUtils.daysBetween(installTime, System.currentTimeMillis()) + 1
}
