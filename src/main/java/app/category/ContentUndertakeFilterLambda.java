/*
 * Filters a category list on a coroutine so that only entries with attribute type 0 are kept. When
 * the owner's feature switch is on and both a default category and a type-2 test category are
 * found by ids read from the owner's settings, the test category takes the default's slot in the
 * result and is stored in the owner's cachedCategory. If either one is missing, cachedCategory
 * gets the default (possibly null), the switch in settings is stored as false, and a plain type-0
 * list is returned.
 */
package app.category;

import com.melnelia.mandalacolor.bean.CategoryBean;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of arity two; owner and categories are captured at construction and reused by
 * create for each run.
 */
public final class ContentUndertakeFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentUndertake owner;
    public final List categories;

    public ContentUndertakeFilterLambda(final ContentUndertake this$0,
                                        final List categories,
                                        final Continuation $completion) {
        super(2, $completion);
        this.owner = this$0;
        this.categories = categories;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        // The scope value is ignored; each invocation runs on a fresh instance with the same owner
        // and categories.
        return new ContentUndertakeFilterLambda(owner, categories, $completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((ContentUndertakeFilterLambda)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the value passed in is a failed result, so the body runs only on success.
        kotlin.ResultKt.throwOnFailure(o);
        if (this.owner.isEnabled().equals(Boolean.TRUE)) {
            // A missing key gives -1, so that slot can only match a category whose id is -1.
            final long default_for_you_id = this.owner.getSettings().getLong("content_undertake_default_for_you_id", -1);
            final long test_sort_id = this.owner.getSettings().getLong("content_undertake_test_sort_id", -1);
            final List mutable = new ArrayList();
            int default_for_you_index = -1;
            CategoryBean default_for_you = null;
            CategoryBean test_sort = null;
            // Type-0 entries are copied in order, type-2 entries are only checked against the test
            // id and never added, and other types are dropped. If several entries match the same
            // id, the last one wins.
            for (final CategoryBean next : (Iterable<CategoryBean>)categories) {
                final int attributeType = next.getAttributeType();
                if (attributeType == 0) {
                    mutable.add(next);
                    final Long id = next.getId();
                    if (id == null || id != default_for_you_id) {
                        continue;
                    }
                    // The index is taken after the add, so it is the entry's position in the
                    // filtered list, not in categories.
                    default_for_you_index = mutable.size() - 1;
                    default_for_you = next;
                }
                else {
                    if (next.getAttributeType() != 2) {
                        continue;
                    }
                    final Long id2 = next.getId();
                    if (id2 == null || id2 != test_sort_id) {
                        continue;
                    }
                    test_sort = next;
                }
            }
            // Put the test category in place of the default one when both are present
            final CategoryBean test_sort2 = test_sort;
            // Example: categories [A(type 0, id 5), B(type 2, id 9), C(type 0, id 7)] with default
            // id 7 and test id 9 give mutable [A, C]; C at index 1 is replaced by B, so the result
            // is [A, B].
            if (test_sort2 != null && default_for_you != null) {
                this.owner.cachedCategory = test_sort2;
                try {
                    mutable.set(default_for_you_index, test_sort2);
                }
                catch (Exception ex) {}
                return mutable;
            }
            // Set to the default entry, or null when no type-0 entry matched the default id.
            this.owner.cachedCategory = default_for_you;
            // The expression evaluates to false, so the switch is stored as off whenever the test
            // pair is incomplete.
            this.owner.getSettings().putBoolean("content_undertake_enable", Boolean.FALSE.equals(Boolean.TRUE));
            final Iterable iterable2 = (Iterable) this.categories;
            final ArrayList filtered2 = new ArrayList();
            for (final Object obj : iterable2) {
                if (((CategoryBean) obj).getAttributeType() == 0) {
                    filtered2.add(obj);
                }
            }
            return filtered2;
        }
        // With the switch off, the result is just the type-0 categories in their input order.
        final Iterable iterable3 = (Iterable) this.categories;
        final ArrayList filtered3 = new ArrayList();
        for (final Object obj2 : iterable3) {
            if (((CategoryBean) obj2).getAttributeType() == 0) {
                filtered3.add(obj2);
            }
        }
        return filtered3;
    }
}
