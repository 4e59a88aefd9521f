/*
 * Memoizes item sizes obtained from the measurer's i1lLLiILI(index), and lazily computes the first
 * and largest sizes. A value of -1 in firstItemSize or maxSize marks one that is not yet computed.
 */
package com.yandex.div.internal.widget.tabs;

import com.applovin.impl.ILlILILLi1III_2;

public final class TabMeasureCache {
    public final ILlILILLi1III_2 measurer;
    public final int itemCount;
    public final int[] sizes;

    public int firstItemSize = -1;
    public int maxSize = -1;

    public TabMeasureCache(int itemCount, ILlILILLi1III_2 measurer) {
        this.itemCount = itemCount;
        this.measurer = measurer;
        this.sizes = new int[itemCount];
    }

    /**
     * Out-of-range indexes clamp to the ends: with itemCount 3, px 5 returns the size of item 2. A
     * stored size of zero or less counts as unmeasured, so the measurer is asked for it again on
     * each call.
     */
    public final int getSize(int px) {
        if (itemCount == 0) {
            return 0;
        } else if (px < 0) {
            // underflow item position, use the first item size
            return getSize(0);
        } else if (px >= itemCount) {
            // overflow item position, use the last item size
            return getSize(itemCount - 1);
        } else {
            if (sizes[px] <= 0) {
                sizes[px] = measurer.i1lLLiILI(px);
            }
            return sizes[px];
        }
    }

    public final int getMaxSize() {
        if (maxSize < 0) {
            int max = getFirstSize();
            for (int i = 1; i < itemCount; i++) {
                // Items after the first are measured directly here, not read from or saved into
                // sizes.
                max = Math.max(max, measurer.i1lLLiILI(i));
            }
            maxSize = max;
        }
        return maxSize;
    }

    public final int getFirstSize() {
        if (firstItemSize < 0) {
            firstItemSize = measurer.i1lLLiILI(0);
        }
        return firstItemSize;
    }
}
