package app.div.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import app.resources.IdRes;

import com.yandex.div.core.view2.divs.widgets.DivPagerView;

/**
 * Makes a pager item the current page when it gains accessibility focus.
 */
public final class PagerAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final DivPagerView pagerView;

    /**
     * Creates a new delegate for pager accessibility handling.
     * @param recyclerView the RecyclerView being delegated
     * @param pagerView the DivPagerView instance
     */
    public PagerAccessibilityDelegate(RecyclerView recyclerView, DivPagerView pagerView) {
        super(recyclerView);
        this.pagerView = pagerView;
    }

    /**
     * On accessibility focus events, sets the tagged item index as the current pager item.
     */
    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // 0x8000 is AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED; every other event goes
        // straight to the superclass.
        if (child != null && event != null && event.getEventType() == 0x8000) {
            // Only children tagged with their item index respond; untagged children leave the
            // current page unchanged.
            Integer index = (Integer) child.getTag(IdRes.div_pager_item_clip_id);
            if (index != null) {
                int itemIndex = index.intValue();
                DivPagerView currentPagerView = pagerView;
                RecyclerView.Adapter adapter = currentPagerView.getViewPager().getAdapter();
                
                // Range-checked against the adapter, so an index at or past getItemCount, or
                // negative, never selects a page.
                if (adapter != null && itemIndex >= 0 && itemIndex < adapter.getItemCount()) {
                    currentPagerView.setCurrentItem$div_release(itemIndex);
                }
            }
        }
        
        // The event is always forwarded, so changing the page never suppresses normal
        // accessibility handling.
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
