/*
 * Suspendable action that, when run, clears a pending flag, stores the value produced by onClick
 * in the shared CacheConfig.colorDetail field, then reports a ColorDetailEvent built from source,
 * detail and selected to the channel. Each run goes through invoke, which uses create to copy
 * every captured field into a new instance tied to the supplied continuation and then calls
 * invokeSuspend on that instance. The body completes by returning Unit directly.
 */
package app.color;

import androidx.compose.runtime.MutableState;

import app.cache2.CacheConfig;
import app.color.event.ColorDetailEvent;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import coroutine.jobs.il1I1IlL11_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorApplyAction extends i1IliiL1l.iLIIIIilI1ilI implements Function2<il1I1IlL11_2, illIli1Il.IIILLlIi1IilI_2, Object> {

    public final Function0<ColorDetail> onClick;
    public final MetricEvent channel;
    public final ColorDetail detail;
    public final ColorSourceData source;
    public final boolean selected;
    public final MutableState pending;

    public ColorApplyAction(Function0 function0, MetricEvent metricEvent, ColorDetail colorDetail, ColorSourceData colorSourceData, boolean z, MutableState mutableState, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        super(2, continuation2);
        this.onClick = function0;
        this.channel = metricEvent;
        this.detail = colorDetail;
        this.source = colorSourceData;
        this.selected = z;
        this.pending = mutableState;
    }

    @Override
    public final illIli1Il.IIILLlIi1IilI_2 create(Object obj, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        // The scope argument is ignored; only the continuation differs from this instance.
        return new ColorApplyAction(this.onClick, this.channel, this.detail, this.source, this.selected, this.pending, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(il1I1IlL11_2 coroutineScope, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        return ((ColorApplyAction) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // The pending flag is cleared before onClick runs, so it is already false even if onClick
        // throws.
        this.pending.setValue(Boolean.FALSE);
        CacheConfig.colorDetail = this.onClick.invoke();
        this.channel.onEvent(new ColorDetailEvent(this.source, this.detail, this.selected));
        return Unit.INSTANCE;
    }
}
