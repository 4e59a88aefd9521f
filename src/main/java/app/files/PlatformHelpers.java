/*
 * Thin static wrappers around single platform calls for views, files, notifications, bitmap
 * decoding and timestamp formatting.
 */
package app.files;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import android.view.View;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.format.DateTimeFormatter;

public abstract class PlatformHelpers {

    public static final void disableAutofill(View androidComposeView) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        androidComposeView.setImportantForAutofill(1);
    }

    public static final void setLastModified(Path path, FileTime time) throws IOException {
        // Throws IOException when the file system rejects the change.
        Files.setLastModifiedTime(path, time);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel(id, name, 2);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static final DateTimeFormatter createTimestampFormatter() {
        // Z renders the zone offset without a colon, such as +0000, and a new formatter is built
        // on each call.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }
}
