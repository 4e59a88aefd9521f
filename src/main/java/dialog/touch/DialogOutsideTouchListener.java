/*
 * Rewrites touches that land outside a dialog's content view into events the dialog treats as
 * outside touches, then hands them to the dialog. The content bounds are shifted by the origin of
 * the rect given at construction. Touches inside those bounds return false so that normal view
 * handling continues. Outside touches are copied and edited rather than changed in place.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int leftOffset = this.left;
        int topOffset = this.top;
        View findViewById = view.findViewById(android.R.id.content);
        int left = leftOffset + findViewById.getLeft();
        int top = topOffset + findViewById.getTop();
        // The bounds start at the content view's position plus the stored offsets. For example,
        // offset (10,20) with content at (0,0) sized 100x50 covers x 10..110 and y 20..70.
        if (new RectF(left, top, findViewById.getWidth() + left, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            // A release outside the content is reported to the dialog as an outside touch
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy always becomes a down event, which overrides the outside action
        // set above.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            // Move the event beyond the touch slop so the dialog treats it as outside its window
            obtain.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        return dialog.onTouchEvent(obtain);
    }
}
