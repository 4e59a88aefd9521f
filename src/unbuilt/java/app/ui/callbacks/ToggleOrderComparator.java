/*
 * A comparator whose behavior is chosen by an id fixed at construction: id 0 orders sortable items
 * by their evaluated sort key, and any other id orders toggle-group buttons. The target object's
 * type must match the id, an item sorter for 0 and a toggle group otherwise, or the casts fail.
 */
package app.ui.callbacks;

import ads.model.SortableItem;

import app.util.compare.ComparableUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ToggleOrderComparator implements Comparator {
    /**
     * 0 selects sort-key comparison; every other value selects button ordering.
     */
    public final int comparatorId;
    public final Object target;

    public ToggleOrderComparator(Object obj, int i) {
        this.comparatorId = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorId) {
            case 0:
                // Both keys are evaluated with the sorter's resolver and compared as nullable
                // Longs.
                return ComparableUtil.compareNullable((Long) ((SortableItem) obj).sortKey.evaluate(((ItemSorter) this.target).resolver), (Long) ((SortableItem) obj2).sortKey.evaluate(((ItemSorter) this.target).resolver));
            default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Boolean ordering puts false before true, so buttons without the I1ilLlllLLLL
                // flag come first.
                int compareTo = Boolean.valueOf(materialButton.I1ilLlllLLLL).compareTo(Boolean.valueOf(materialButton2.I1ilLlllLLLL));
                if (compareTo == 0) {
                    // Ties fall through to pressed state, again with unpressed first.
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                        // Last tie-break is position in the group: two equal buttons at child
                        // indices 2 and 0 give a positive result, so the one at index 0 sorts
                        // first.
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
        }
    }
}
