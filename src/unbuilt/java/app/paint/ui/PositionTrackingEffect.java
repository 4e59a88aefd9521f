/*
 * Coroutine body that, when enabled, wraps the stored modifier in an onGloballyPositioned callback
 * and publishes the result through modifierState. The callback is a ColorSourceLambda built from
 * the first three states, the rectangle, the colour source data and the colour detail. Nothing
 * suspends: invokeSuspend finishes in one pass and returns Unit.
 */
package app.paint.ui;

import android.graphics.Rect;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import continuation.Continuation2;

import coroutines.SuspendLambda;

import intrinsics.CoroutineSingletons;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionTrackingEffect extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final MutableState firstState;
    public final Rect rect;
    public final ColorSourceData colorSourceData;
    public final MutableState secondState;
    public final ColorDetail colorDetail;
    public final MutableState thirdState;
    public final MutableState modifierState;

    public PositionTrackingEffect(final boolean enabled, final Modifier modifier, final MutableState firstState, final Rect rect, final ColorSourceData colorSourceData, final MutableState secondState, final ColorDetail colorDetail, final MutableState thirdState, final MutableState modifierState, final Continuation2 continuation2) {
        // Arity 2 matches invoke's pair of a CoroutineScope and a continuation.
        super(2, continuation2);
        this.enabled = enabled;
        this.modifier = modifier;
        this.firstState = firstState;
        this.rect = rect;
        this.colorSourceData = colorSourceData;
        this.secondState = secondState;
        this.colorDetail = colorDetail;
        this.thirdState = thirdState;
        this.modifierState = modifierState;
    }

    @Override
    public final Continuation2 create(final Object o, final Continuation2 continuation2) {
        // create copies every captured value into a fresh instance bound to the new continuation
        // and does not keep the scope argument o.
        return new PositionTrackingEffect(this.enabled, this.modifier, this.firstState, this.rect, this.colorSourceData, this.secondState, this.colorDetail, this.thirdState, this.modifierState, continuation2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((PositionTrackingEffect)this.create((CoroutineScope)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // The COROUTINE_SUSPENDED marker is read but never returned, because no step here
        // suspends.
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(o);
        // When enabled is false, modifierState keeps whatever it held before; nothing is cleared.
        if (this.enabled) {
            this.modifierState.setValue(OnGloballyPositionedModifierKt.onGloballyPositioned(this.modifier, new ColorSourceLambda(this.firstState, this.rect, this.colorSourceData, this.secondState, this.colorDetail, this.thirdState)));
        }
        return Unit.INSTANCE;
    }
}
