/*
 * Suspendable job that reports, as a Boolean, whether ColorFileCache both unpacks the entry for
 * key and confirms it complete; invoke builds a new instance via create on the given continuation
 * and runs the body.
 */
package app.color;

import app.color.model.ColorFileCache;

import coroutine.jobs.il1I1IlL11_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageBoxLambda extends i1IliiL1l.iLIIIIilI1ilI implements Function2<il1I1IlL11_2, illIli1Il.IIILLlIi1IilI_2, Object> {

  public final String key;

  public ImageBoxLambda(String key, illIli1Il.IIILLlIi1IilI_2 completion) {
    super(2, completion);
    this.key = key;
  }

  @Override
  public final illIli1Il.IIILLlIi1IilI_2 create(Object obj, illIli1Il.IIILLlIi1IilI_2 completion) {
    // Only key is carried over; the scope argument is not used.
    return new ImageBoxLambda(key, completion);
  }

  @Override
  public final Object invoke(il1I1IlL11_2 coroutineScope, illIli1Il.IIILLlIi1IilI_2 continuation) {
    return ((ImageBoxLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    iILLIliiilL.i1lLLiILI_2 coroutineSingletons = iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED;
    com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
    // The && short-circuits: when unpackZfile returns false, isComplete is never called and the
    // result is false.
    return Boolean.valueOf(ColorFileCache.unpackZfile(this.key) && ColorFileCache.isComplete(this.key));
  }
}
