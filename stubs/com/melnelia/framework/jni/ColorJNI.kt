// Stand-in for ColorJNI, the app's native library (libcolor .so): no native library can be loaded on the JVM, and its hidden values are not invented - each is read from a JVM system property "colorjni.<name>"; when unset, a password is null (no input matches, the check refuses) and any other value is empty.
package com.melnelia.framework.jni

object ColorJNI {
    private fun setting(name: String): String? = System.getProperty("colorjni.$name")

    @JvmStatic fun debugPassword(): String? = setting("debugPassword")
    @JvmStatic fun debugLogPassword(): String? = setting("debugLogPassword")
    @JvmStatic fun appFlyerId(): String = setting("appFlyerId") ?: ""
    @JvmStatic fun selfDataId(): String = setting("selfDataId") ?: ""
    @JvmStatic fun selfDataUrl(): String = setting("selfDataUrl") ?: ""
    @JvmStatic fun zipText(): String = setting("zipText") ?: ""
}
