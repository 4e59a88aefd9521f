/*
 * Static helpers, each forwarding straight to one platform or java.nio call and adding a fixed
 * flag or value where the call needs one. The class holds no state.
 */
package com.unity3d.services.core.misc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yandex.div.internal.widget.FrameContainerLayout;
import com.yandex.mobile.ads.impl.gc1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

// wraps platform calls that need a newer API level
public abstract class AndroidApiUtils {
    public static void createSymlink(Path link, Path target, FileAttribute<?>[] attrs) throws IOException {
        // Files.createSymbolicLink throws FileAlreadyExistsException when link already exists.
        Files.createSymbolicLink(link, target, attrs);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The returned Intent is the
        // first matching sticky broadcast, or null.
        return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void requireStorageNotLow(JobInfo.Builder jobInfoBuilder) {
        jobInfoBuilder.setRequiresStorageNotLow(true);
    }

    public static void disableFocusHighlight(com.yandex.div.internal.widget.FrameContainerLayout view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static void registerExportedReceiver(Context context, gc1 receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets other apps reach the receiver. Unlike registerReceiver above,
        // this drops the returned sticky Intent.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void doNothing() {
    }

    public static NotificationChannel createNotificationChannel() {
        // The channel id and name are fixed, so every call builds an equal channel with default
        // importance.
        return new NotificationChannel("test channelId", "test notification", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
