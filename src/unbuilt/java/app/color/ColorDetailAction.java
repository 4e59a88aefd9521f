/*
 * Suspendable action that stores onClick's result in the shared CacheConfig.colorDetail field and
 * then reports a ColorDetailEvent for source and detail to the channel. invoke builds a new
 * instance through create, bound to the given continuation, and runs invokeSuspend on it, which
 * returns Unit directly.
 */
package app.color;

import app.cache2.CacheConfig;
import app.color.event.ColorDetailEvent;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import coroutine.jobs.il1I1IlL11_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorDetailAction extends i1IliiL1l.iLIIIIilI1ilI implements Function2<il1I1IlL11_2, illIli1Il.IIILLlIi1IilI_2, Object> {

    public final Function0<ColorDetail> onClick;
    public final MetricEvent channel;
    public final ColorDetail detail;
    public final ColorSourceData source;

    public ColorDetailAction(Function0 function0, MetricEvent metricEvent, ColorDetail colorDetail, ColorSourceData colorSourceData, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        super(2, continuation2);
        this.onClick = function0;
        this.channel = metricEvent;
        this.detail = colorDetail;
        this.source = colorSourceData;
    }

    @Override
    public final illIli1Il.IIILLlIi1IilI_2 create(Object obj, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        // Copies the four captured values; the scope argument is not used.
        return new ColorDetailAction(this.onClick, this.channel, this.detail, this.source, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(il1I1IlL11_2 coroutineScope, illIli1Il.IIILLlIi1IilI_2 continuation2) {
        return ((ColorDetailAction) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // The field is written before onEvent runs, so code reached from onEvent already reads the
        // new value.
        CacheConfig.colorDetail = this.onClick.invoke();
        // The third event argument is the constant true, so this action always reports a selected
        // detail.
        this.channel.onEvent(new ColorDetailEvent(this.source, this.detail, true));
        return Unit.INSTANCE;
    }
}
