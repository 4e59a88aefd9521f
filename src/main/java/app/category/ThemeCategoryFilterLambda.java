/*
 * Builds the category list for a theme experiment by keeping type-0 categories. When the owner's
 * theme test is on and all four categories named by ids in the owner's cache are found (two type-0
 * defaults, new and for-you, and two type-1 tests), the tests take the defaults' slots. The tests
 * are also written to the owner's testCategory and themeCategory. If any of the four is missing,
 * those fields get the defaults, theme_test_enable is stored as false, and a plain type-0 list is
 * returned.
 */
package app.category;

import com.melnelia.mandalacolor.bean.CategoryBean;

import app.dispatch2.FileUtils;

import app.lifecycle.AppConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of arity two that captures the repository and the raw category list; create
 * copies both into a new instance for each run.
 */
public final class ThemeCategoryFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeTestRepository owner;
    public final List categories;

    public ThemeCategoryFilterLambda(final ThemeTestRepository this$0,
                                     final List categories,
                                     final Continuation $completion) {
        super(2, $completion);
        this.owner = this$0;
        this.categories = categories;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        return new ThemeCategoryFilterLambda(owner, categories, $completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((ThemeCategoryFilterLambda)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // With the test off, the result is just the type-0 categories in their input order.
        if (!this.owner.isThemeTestEnabled().equals(Boolean.TRUE)) {
            final Iterable iterable = (Iterable) this.categories;
            final ArrayList filtered = new ArrayList();
            for (final Object obj : iterable) {
                if (((CategoryBean) obj).getAttributeType() == 0) {
                    filtered.add(obj);
                }
            }
            return filtered;
        }
        // Each id defaults to -1 and the display threshold defaults to 0 when its key is absent.
        final long default_new_id = this.owner.getCache().getLong("theme_test_default_new_id", -1);
        final long default_for_you_id = this.owner.getCache().getLong("theme_test_default_for_you_id", -1);
        final long test_new_id = this.owner.getCache().getLong("theme_test_test_new_id", -1);
        final long test_for_you_id = this.owner.getCache().getLong("theme_test_test_for_you_id", -1);
        final int test_display_date = this.owner.getCache().getInt("theme_test_test_display_date", 0);
        final List mutable = new ArrayList();
        int default_new_index = -1;
        int default_for_you_index = -1;
        CategoryBean default_new = null;
        CategoryBean test_for_you = null;
        CategoryBean test_new = null;
        CategoryBean default_for_you = null;
        // Type-0 entries are added to mutable and matched against the two default ids, type-1
        // entries are matched against the two test ids and never added, and other types are
        // skipped.
        for (final CategoryBean next : (Iterable<CategoryBean>)categories) {
            final int attributeType = next.getAttributeType();
            final int n = 1;
            if (attributeType == 0) {
                mutable.add(next);
                final Long id = next.getId();
                // The new id is checked first, so an entry matching default_new_id is never also
                // taken as the for-you default, even if the two ids are equal.
                if (id != null && id == default_new_id) {
                    default_new = next;
                    // This is the position in mutable, recorded after the add, so it indexes the
                    // filtered list.
                    default_new_index = mutable.size() - 1;
                }
                else {
                    final Long id2 = next.getId();
                    if (id2 == null || id2 != default_for_you_id) {
                        continue;
                    }
                    default_for_you_index = mutable.size() - 1;
                    default_for_you = next;
                }
            }
            else {
                // n is 1, so only type-1 entries can become test categories.
                if (next.getAttributeType() != n) {
                    continue;
                }
                final Long id3 = next.getId();
                if (id3 != null && id3 == test_new_id) {
                    test_new = next;
                }
                else {
                    final Long id4 = next.getId();
                    if (id4 == null || id4 != test_for_you_id) {
                        continue;
                    }
                    test_for_you = next;
                }
            }
        }
        // Replace the default categories by the test ones when all four are present
        if (default_new != null && default_for_you != null) {
            final CategoryBean test_for_you2 = test_for_you;
            final CategoryBean test_new2 = test_new;
            if (test_new2 != null && test_for_you2 != null) {
                this.owner.testCategory = test_new2;
                this.owner.themeCategory = test_for_you2;
                try {
                    // Both slots are replaced before any insertion, so the two recorded indices
                    // still point at the right entries.
                    mutable.set(default_new_index, test_new2);
                    mutable.set(default_for_you_index, test_for_you2);
                    // Example: mutable [N, F, X] with tests T1 and T2 becomes [T1, T2, X]. With
                    // installDays 5 and test_display_date 3, the default N is then put back in
                    // front, giving [N, T1, T2, X]. With the default threshold of 0, any install
                    // older than 0 days gets the front entry.
                    if (AppConfig.INSTANCE.installInfo().installDays() > test_display_date) {
                        mutable.add(0, default_new);
                    }
                }
                catch (Exception ex) {}
                return mutable;
            }
        }
        // The fallback keeps the defaults, either of which may be null here.
        this.owner.testCategory = default_new;
        this.owner.themeCategory = default_for_you;
        // The expression is false, so the test switch is stored as off.
        this.owner.getCache().putBoolean("theme_test_enable", Boolean.FALSE.equals(Boolean.TRUE));
        final Iterable iterable2 = (Iterable) this.categories;
        final ArrayList filtered2 = new ArrayList();
        for (final Object obj2 : iterable2) {
            if (((CategoryBean) obj2).getAttributeType() == 0) {
                filtered2.add(obj2);
            }
        }
        return filtered2;
    }
}
