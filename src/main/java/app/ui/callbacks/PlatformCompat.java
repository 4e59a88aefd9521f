/*
 * Static wrappers that each make one framework or file-system call: registering a receiver,
 * creating or looking up a notification channel, building an audio focus request, setting POSIX
 * permissions, turning off a view's focus highlight, enabling a StrictMode check and making a
 * short vibration. The three channel methods share one channel id, so a channel built by either
 * factory is the one the lookup returns once it has been registered with the manager.
 */
package app.ui.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.view.View;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;

public abstract class PlatformCompat {

    public static Intent registerExportedReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
        // The exported flag lets broadcasts from other apps reach the receiver; the return value
        // is the first matching sticky intent, or null if there is none.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static NotificationChannel getFcmFallbackChannel(final NotificationManager manager) {
        // Returns null until a channel with this id has been created on the manager.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // Transient gain asks for focus for a short time only, so other audio is expected to
        // resume afterward.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void setPosixPermissions(final Path path, final HashSet<PosixFilePermission> permissions) throws IOException {
        // The given set replaces the file's entire permission set rather than adding to it; a file
        // system without POSIX attributes makes this call fail.
        Files.setPosixFilePermissions(path, permissions);
    }

    public static void disableFocusHighlight(final View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static NotificationChannel createFallbackChannel(final String name) {
        // Uses the same id as the lookup, with the caller's name and default importance.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableUnbufferedIoDetection(final StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createMiscChannel() {
        // Same id as the other factory, but the user-visible name is always "Misc".
        return new NotificationChannel("fcm_fallback_notification_channel", "Misc", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static VibrationEffect createVibration() {
        // A single 50 ms pulse at the device's default strength.
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
