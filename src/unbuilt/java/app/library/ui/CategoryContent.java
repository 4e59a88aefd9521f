/*
 * Restart lambda that calls CategoryLibraryScreen.Content again with the category and selection
 * captured at construction, together with the Composer it receives. The second argument passed by
 * Compose is ignored; the stored changed bits are used instead, with their lowest bit set before
 * they go through updateChangedFlags.
 */
package app.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.melnelia.mandalacolor.bean.CategoryBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryContent implements Function2 {
    public final CategoryBean category;
    public final boolean selected;
    public final int changedBits;

    public CategoryContent(CategoryBean category, boolean selected, int changedBits) {
        this.category = category;
        this.selected = selected;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        CategoryLibraryScreen.Content(this.category, this.selected, composer, changed);
        return Unit.INSTANCE;
    }
}
