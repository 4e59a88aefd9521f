/*
 * Comparator whose behaviour is chosen by kind at construction, with source holding the matching
 * helper, such as a selector array, a scorer, a two-argument function or another comparator.
 */
package app.util.compare;

import app.metrics.Scorer;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.chartboost.sdk.impl.v2$a;
import com.chartboost.sdk.impl.v2$a$a;

import io.bidmachine.media3.exoplayer.mediacodec.ILIi1L11I1l_2;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import io.bidmachine.media3.ui.TrackSelectionView;
import io.bidmachine.media3.ui.iilIilLll;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object source;

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object o, Object o2) {
        Object obj = this.source;
        switch (this.kind) {
            case 0:
                // The first selector that tells the two apart decides the order.
                Function1[] selectors = (Function1[]) obj;
                int result = 0;
                // With selectors for name then age, (Ann, 30) against (Ann, 25) ties on name, then
                // age compares 30 with 25 for a positive result; an empty array returns 0.
                for (Function1 selector : selectors) {
                    result = ComparableUtil.compareNullable((Comparable) selector.invoke(o), (Comparable) selector.invoke(o2));
                    if (result != 0) {
                        return result;
                    }
                }
                return result;
            case 1:
                Scorer scorer = (Scorer) obj;
                // The operands are reversed so higher scores sort first: if o scores 7 and o2
                // scores 3, the result is 3 minus 7, which is negative, so the 7 comes first.
                return scorer.getScore(o2) - scorer.getScore(o);
            case 2:
                int ignored = SelectionRegistrarImpl.II1IlLi1iL;
                return ((Number) ((Function2) obj).invoke(o, o2)).intValue();
            case 3:
                return v2$a.a((v2$a$a) obj, o, o2);
            case 4:
                return MediaCodecUtil.IlLL11iiiIlLL((ILIi1L11I1l_2) obj, o, o2);
            default:
                // Any kind outside 0 to 4 lands here and expects both items to be iilIilLll.
                return TrackSelectionView.i1lLLiILI((Comparator) obj, (iilIilLll) o, (iilIilLll) o2);
        }
    }
}
