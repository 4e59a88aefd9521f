/*
 * A FrameLayout with a public ComposeView reference that reports each touch event to
 * DetectTouchUtils under the "com.moloco" tag and then dispatches it normally.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class ComposeFrameLayout extends FrameLayout {

    public ComposeView composeView;

    public ComposeFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (false) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The report comes first and super's result is returned unchanged, so children handle
        // touches as they would in a plain FrameLayout.
        DetectTouchUtils.viewOnTouch("com.moloco", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
