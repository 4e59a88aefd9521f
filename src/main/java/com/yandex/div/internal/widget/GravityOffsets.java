/*
 * Turns free space along one axis into three layout values for a row of children: where the first
 * child starts, the gap between children, and an integer padding. applyGravity clears all three
 * first, then sets them from the gravity. An unlisted gravity throws IllegalStateException.
 */
package com.yandex.div.internal.widget;

import android.view.Gravity;


public final class GravityOffsets {
    public float startOffset = 0;
    public float itemSpacing = 0;
    public int startPadding = 0;

    public final void applyGravity(float maxWidth, int gravity, int childCount) {
        startOffset = 0;
        itemSpacing = 0;
        startPadding = 0;
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER_VERTICAL:
                startOffset = maxWidth / 2;
                break;
            case Gravity.LEFT:
            case Gravity.TOP:
                break;
            case Gravity.RIGHT:
            case Gravity.BOTTOM:
                startOffset = maxWidth;
                break;
            // space around the items
            case 16777216:
            case 268435456:
                // With maxWidth 300 and three children, startOffset is 300/6 = 50, itemSpacing is
                // 100 and startPadding is 25.
                startOffset = maxWidth / (childCount * 2);
                itemSpacing = startOffset * 2;
                startPadding = (int) (startOffset / 2);
                break;
            // space between the items only
            case 33554432:
            case 536870912:
                // A single child gets no spacing instead of a division by zero. With maxWidth 300
                // and four children, the spacing is 100.
                itemSpacing = childCount != 1 ? (maxWidth / (childCount - 1)) : 0;
                break;
            // evenly distributed space
            case 67108864:
            case 1073741824:
                // With maxWidth 300 and two children, startOffset and itemSpacing are both 100 and
                // startPadding is 50.
                startOffset = maxWidth / (childCount + 1);
                itemSpacing = startOffset;
                startPadding = (int) (startOffset / 2);
                break;
            default:
                throw new IllegalStateException("Invalid gravity is set: " + gravity);
        }
    }
}
