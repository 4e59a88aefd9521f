/*
 * Dialog click listener that binds a JsResult to one of three static handlers chosen by kind,
 * passing along the dialog and the clicked button index.
 */
package app.ads.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.wa;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult target;

    public JsResultClickListener(JsResult target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 have their own handlers; every other value uses the third.
        switch (this.kind) {
            case 0:
                wa.a(this.target, dialogInterface, i);
                break;
            case 1:
                wa.b(this.target, dialogInterface, i);
                break;
            default:
                wa.c(this.target, dialogInterface, i);
                break;
        }
    }
}
