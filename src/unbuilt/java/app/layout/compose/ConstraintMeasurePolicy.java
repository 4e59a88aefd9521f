/*
 * Implements a Compose MeasurePolicy backed by a ConstraintLayout Measurer. measure reads two
 * observable states and asks the measurer for a packed size, using the incoming constraints, the
 * scope's layout direction and the stored constraint set. It then lays out at that size with a
 * placement object built from the same measurer and measurables. The eight layoutKind branches
 * differ only in which placement class they construct, and one Measurer instance serves both the
 * measuring call and the placement.
 */
package app.layout.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer;

import app.tips.GridMeasureContent;
import app.tips.GuidelineMeasureContent;
import app.tips.FlowMeasureContent;
import app.tips.PlaceContentLambda;

import ValneLix.MeasurerPlacement;

import app.colordetail3.PlacementLambda;

import java.util.List;

public final class ConstraintMeasurePolicy implements MeasurePolicy
{
    /**
     * Chooses the placement class; 0 through 6 have their own cases and every other value falls to
     * the default branch.
     */
    public final int layoutKind;
    /**
     * Read at the start of each measure pass. The value is discarded, but the read subscribes the
     * pass to this state, so a change to it triggers remeasurement.
     */
    public final MutableState dirtyState;
    public final Measurer measurer;
    public final ConstraintSetForInlineDsl constraintSet;
    /**
     * Read after measuring for the same reason: its value is unused, but the read ties this layout
     * to changes in the state.
     */
    public final MutableState flagState;

    /**
     * Argument order differs from field order: the kind comes last here, after both states, the
     * measurer and the constraint set.
     */
    public ConstraintMeasurePolicy(MutableState dirty, Measurer measurer, ConstraintSetForInlineDsl constraintSet, MutableState flagState, int layoutKind)
    {
        this.layoutKind = layoutKind;
        dirtyState = dirty;
        this.measurer = measurer;
        this.constraintSet = constraintSet;
        this.flagState = flagState;
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints)
    {
        // The measured size comes back packed: width in the high 32 bits, height in the low 32 bits.
        switch (layoutKind)
        {
            // Taken for layoutKind 7 and above or any negative value. Its
            // app.premium.subscribe.PlacementLambda is a different class from the
            // app.colordetail3.PlacementLambda used in case 6, despite the same simple name.
            default:
                dirtyState.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints1 = constraintSet;
                // The incoming constraints go in as the raw packed long, unchanged, together with
                // the layout direction read just above, so the measurer sees the current direction
                // on every pass.
                long dimens = measurer.ILill1111LIIi(constraints, layoutDirection, constraints1, (List) measurables);
                flagState.getValue();
                // Width is the arithmetically shifted high word and height the masked low word;
                // for example 0x0000012C000000C8 yields width 300 and height 200. The placement
                // object receives the measurables list, so it places the same children that were
                // just measured.
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens>>32), (int)(dimens & 0xFFFFFFFFL), new app.premium.subscribe.PlacementLambda(measurer, (List) measurables));

            case 1:
                dirtyState.getValue();
                LayoutDirection layoutDirection2 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints2 = constraintSet;
                long dimens2 = measurer.ILill1111LIIi(constraints, layoutDirection2, constraints2, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens2>>32), (int)(dimens2 & 0xFFFFFFFFL), new MeasurerPlacement(measurer, (List) measurables));

            case 2:
                dirtyState.getValue();
                LayoutDirection layoutDirection3 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints3 = constraintSet;
                long dimens3 = measurer.ILill1111LIIi(constraints, layoutDirection3, constraints3, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens3>>32), (int)(dimens3 & 0xFFFFFFFFL), new FlowMeasureContent(measurer, (List) measurables));

            case 3:
                dirtyState.getValue();
                LayoutDirection layoutDirection4 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints4 = constraintSet;
                long dimens4 = measurer.ILill1111LIIi(constraints, layoutDirection4, constraints4, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens4>>32), (int)(dimens4 & 0xFFFFFFFFL), new PlaceContentLambda(measurer, (List) measurables));

            case 4:
                dirtyState.getValue();
                LayoutDirection layoutDirection5 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints5 = constraintSet;
                long dimens5 = measurer.ILill1111LIIi(constraints, layoutDirection5, constraints5, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens5>>32), (int)(dimens5 & 0xFFFFFFFFL), new GuidelineMeasureContent(measurer, (List) measurables));

            case 5:
                dirtyState.getValue();
                LayoutDirection layoutDirection6 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints6 = constraintSet;
                long dimens6 = measurer.ILill1111LIIi(constraints, layoutDirection6, constraints6, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens6>>32), (int)(dimens6 & 0xFFFFFFFFL), new GridMeasureContent(measurer, (List) measurables));

            case 6:
                dirtyState.getValue();
                LayoutDirection layoutDirection7 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints7 = constraintSet;
                long dimens7 = measurer.ILill1111LIIi(constraints, layoutDirection7, constraints7, (List) measurables);
                flagState.getValue();
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens7>>32), (int)(dimens7 & 0xFFFFFFFFL), new PlacementLambda(measurer, (List) measurables));

            case 0:
                dirtyState.getValue();
                LayoutDirection layoutDirection8 = measureScope.getLayoutDirection();
                ConstraintSetForInlineDsl constraints8 = constraintSet;
                long dimens8 = measurer.ILill1111LIIi(constraints, layoutDirection8, constraints8, (List) measurables);
                flagState.getValue();
                // Case 0 is listed last, but switch order has no effect; it builds an
                // IndexedButtonRecompose, a class from this package.
                return MeasureScope.i11l1il1iii(measureScope, (int)(dimens8>>32), (int)(dimens8 & 0xFFFFFFFFL), new IndexedButtonRecompose(measurer, (List) measurables));
        }
    }
}
