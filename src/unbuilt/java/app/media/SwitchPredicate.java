/*
 * Selects one of several predicates by kind: 0 and 4 test for a non-null entry key, 1 and 3 test
 * for a non-null string, and 2, 5 and every other value delegate to static media3 checks.
 */
package app.media;

import SuppliersHolder.LayoutCompose;

import io.bidmachine.media3.datasource.HttpDataSource;
import io.bidmachine.media3.ui.IIL11iiiI1_2;

import java.util.Map;

public final class SwitchPredicate implements LayoutCompose {
    public final int kind;

    public SwitchPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object input) {
        switch (this.kind) {
            case 0:
                return HeaderMap.isNonNullEntry((Map.Entry) input);
            case 1:
                return HeaderMap.isNonNullKey((String) input);
            case 2:
                return HttpDataSource.i1lLLiILI((String) input);
            case 3:
                return ((String) input) != null;
            case 4:
                return ((Map.Entry) input).getKey() != null;
            case 5:
                return IIL11iiiI1_2.i1iL1ILlll1lL(input);
            default:
                return IIL11iiiI1_2.i1lLLiILI(input);
        }
    }
}
