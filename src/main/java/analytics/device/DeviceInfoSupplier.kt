/*
 * Supplies device and app attributes, each read by one instance whose kind picks a branch in
 * invoke. Every branch wraps its read in runCatching, so a thrown error becomes a default matching
 * that branch's type (false, empty string, 0.0f or 0) instead of propagating. The companion holds
 * one shared instance per kind, so callers invoke a named field rather than passing raw kind
 * numbers.
 */
package analytics.device

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

/**
 * Reads one device attribute, selected by [kind], and falls back to a
 * default value when reading it fails.
 */
class DeviceInfoSupplier(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        // The result type varies by kind (Boolean, String, Float or Int), so callers must cast
        // according to the instance they invoke.
        return when (kind) {
            0 -> {
                runCatching { DeviceInfo2.isEmulator() }.getOrDefault(false)
            }

            1 -> {
                runCatching { "${Build.BRAND}::${Build.MODEL}" }.getOrDefault("")
            }

            2 -> {
                runCatching { Locale.getDefault().country }.getOrDefault("")
            }

            3 -> {
                runCatching { DeviceInfo2.getDeviceIdentifier() }.getOrDefault("")
            }

            4 -> {
                runCatching { DeviceInfo2.getBatteryLevel() }.getOrDefault(0.0f)
            }

            5 -> {
                runCatching { DeviceInfo2.getInstallerName() }.getOrDefault("")
            }

            6 -> {
                runCatching {
                    // getMemoryInfo fills this object in place, and totalMem is a byte count, so
                    // 8589934592 bytes yields 8.0.
                    val info = ActivityManager.MemoryInfo()
                    (DeviceInfo2.context.getSystemService("activity") as ActivityManager).getMemoryInfo(info)
                    // bytes to GiB
                    info.totalMem / 1.0737418E9f
                }.getOrDefault(0.0f)
            }

            7 -> {
                runCatching {
                    // Integer division truncates toward zero, so an offset of +5:30 (19800000 ms)
                    // gives 5 and an offset of -9:30 gives -9.
                    TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
                }.getOrDefault(0)
            }

            8 -> {
                runCatching { Build.MANUFACTURER }.getOrDefault("")
            }

            9 -> {
                runCatching {
                    try {
                        DeviceInfo2.context.packageManager
                            .getPackageInfo(DeviceInfo2.context.packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A missing package returns null here, which runCatching treats as
                        // success, so this kind can yield null rather than the empty default.
                        null
                    }
                }.getOrDefault("")
            }

            10 -> {
                runCatching { Locale.getDefault().language }.getOrDefault("")
            }

            11 -> {
                runCatching { if (DeviceInfo2.isTablet()) "tablet" else "phone" }.getOrDefault("")
            }

            else -> {
                // Kind 12 and any unlisted kind fall through to this branch.
                runCatching { "Android " + Build.VERSION.RELEASE }.getOrDefault("")
            }
        }
    }

    /**
     * Each instance uses arity 0 and a distinct kind from 0 to 12, matching the branches above.
     */
    companion object {
        @JvmField
        val isEmulator = DeviceInfoSupplier(0, 0)

        @JvmField
        val deviceModel = DeviceInfoSupplier(0, 1)

        @JvmField
        val countryCode = DeviceInfoSupplier(0, 2)

        @JvmField
        val deviceIdentifier = DeviceInfoSupplier(0, 3)

        @JvmField
        val batteryLevel = DeviceInfoSupplier(0, 4)

        @JvmField
        val installerName = DeviceInfoSupplier(0, 5)

        @JvmField
        val totalMemoryGb = DeviceInfoSupplier(0, 6)

        @JvmField
        val timezoneOffsetHours = DeviceInfoSupplier(0, 7)

        @JvmField
        val manufacturer = DeviceInfoSupplier(0, 8)

        @JvmField
        val appVersion = DeviceInfoSupplier(0, 9)

        @JvmField
        val languageCode = DeviceInfoSupplier(0, 10)

        @JvmField
        val deviceType = DeviceInfoSupplier(0, 11)

        @JvmField
        val osVersion = DeviceInfoSupplier(0, 12)
    }
}
