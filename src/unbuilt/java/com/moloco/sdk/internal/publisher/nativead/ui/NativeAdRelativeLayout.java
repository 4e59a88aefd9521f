/*
 * A RelativeLayout that reports each touch event to DetectTouchUtils under the "com.moloco" tag
 * before normal dispatch, and leaves measuring to RelativeLayout.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class NativeAdRelativeLayout extends RelativeLayout {
    public NativeAdRelativeLayout(Context context) {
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
        // The report does not change the return value, so super alone decides whether the event is
        // consumed.
        DetectTouchUtils.viewOnTouch("com.moloco", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
