/*
 * Consumes vertical scrolls that arrive while the pager index sits outside the range 0 to
 * pageCount, moving the index back toward that range through PagerState2.scrollToPage. Offsets are
 * packed longs, with x in the high 32 bits and y in the low 32 bits, both stored as float bits,
 * and 0L means nothing consumed.
 */
package CyreVex;

import androidx.compose.ui.geometry.OffsetKt;

public final class PagerNestedScrollConnection extends JavaNestedScrollConnection {
    public final PagerState2 pagerState;

    public PagerNestedScrollConnection(PagerState2 pagerState) {
        this.pagerState = pagerState;
    }

    @Override
    public final long onPreScroll(int source, long available) {
        // Scrolls that are mostly horizontal are left entirely to other consumers.
        float absX = Math.abs(Float.intBitsToFloat((int) (available >> 32)));
        if (absX > Math.abs(Float.intBitsToFloat((int) available))) {
            return 0L;
        }
        // Acts only on an upward (negative y) scroll while the index is above pageCount; a NaN y
        // fails the comparison and also returns zero.
        if (!(Float.intBitsToFloat((int) available) < 0.0f) || this.pagerState.pageIndex.getIntValue() <= this.pagerState.pageCount) {
            return 0L;
        }
        // The cast truncates toward zero, so a y of -0.7 leaves the index unchanged yet the whole
        // -0.7 is still consumed.
        int newIndex = this.pagerState.pageIndex.getIntValue() + ((int) Float.intBitsToFloat((int) available));
        if (newIndex >= this.pagerState.pageCount) {
            PagerState2.scrollToPage(this.pagerState, newIndex);
            return OffsetKt.Offset(0.0f, Float.intBitsToFloat((int) available));
        }
        // Only the part of the scroll that reaches the lower bound is consumed
        float consumedY = Float.intBitsToFloat((int) available) - (newIndex - this.pagerState.pageCount);
        // Example: index 10, pageCount 8 and y -5 give newIndex 5, so the index clamps to 8 and
        // only -5 - (5 - 8) = -2 is consumed.
        PagerState2.scrollToPage(this.pagerState, this.pagerState.pageCount);
        return OffsetKt.Offset(0.0f, consumedY);
    }

    @Override
    public final long onPostScroll(int source, long consumed, long available) {
        float absX = Math.abs(Float.intBitsToFloat((int) (available >> 32)));
        if (absX > Math.abs(Float.intBitsToFloat((int) available))) {
            return 0L;
        }
        // Mirrors onPreScroll for a downward (positive y) remainder while the index is below 0,
        // clamping at 0. For example, index -3 and y 5 give 2, which is clamped to 0. It always
        // reports nothing consumed.
        if (!(Float.intBitsToFloat((int) available) > 0.0f) || this.pagerState.pageIndex.getIntValue() >= 0) {
            return 0L;
        }
        int newIndex = this.pagerState.pageIndex.getIntValue() + ((int) Float.intBitsToFloat((int) available));
        if (newIndex <= 0) {
            PagerState2.scrollToPage(this.pagerState, newIndex);
        } else {
            PagerState2.scrollToPage(this.pagerState, 0);
        }
        return 0L;
    }
}
