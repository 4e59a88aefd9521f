/*
 * Static wrappers that each forward one Android insets, activity-manager or SDK-extension call
 * with some arguments fixed. They share no state, and the wrapped APIs need Android 11 (API 30),
 * so callers should check the SDK level first.
 */
package app.insets;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.util.List;

abstract public class WindowInsetsUtils {
    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        controller.setInsetsAndAlpha(insets, 1.0f, 0.0f /* fraction */);
    }

    public static void controlInsetsAnimation(WindowInsetsController controller, int types, CancellationSignal signal, WindowInsetsAnimationControlListener listener) {
        // A duration of -1 leaves the animation controlled by the caller rather than driven by
        // time, and no interpolator is supplied.
        controller.controlWindowInsetsAnimation(types, -1, /* no interpolator */ null, signal, listener);
    }

    public static Insets getDisplayCutoutInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.displayCutout());
    }

    public static Insets getSystemGesturesInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemGestures());
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName) {
        // A pid of 0 asks for exit records from every process of the package, and maxNum caps the
        // list at the 10 most recent.
        int pid = 0, maxNum = 10;
        return activityManager.getHistoricalProcessExitReasons(packageName, pid, maxNum);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimationControlListener asInsetsControlListener(Object listener) {
        // Throws ClassCastException if the object does not implement the listener interface.
        return (WindowInsetsAnimationControlListener) listener;
    }
}
