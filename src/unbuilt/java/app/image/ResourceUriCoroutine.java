/*
 * Background task that asks ImageSaver.loadScaledImageUri for a scaled image Uri with the fourth
 * argument set to true. It reports through the callback whether a Uri came back and does not share
 * it. invoke builds a fresh instance from the captured name, size, flag and callback through
 * create, then runs invokeSuspend on it.
 */
package app.image;

import android.net.Uri;

import app.colordetail2.StateHandler;

import coroutine.jobs.il1I1IlL11_2;
import illIli1Il.IIILLlIi1IilI_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResourceUriCoroutine extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final StateHandler callback;
    public final String fileName;
    public final int height;
    public final boolean isTemporary;
    public final int width;

    /**
     * Arguments map in order: str to fileName, i to width, i2 to height and z to isTemporary.
     */
    public ResourceUriCoroutine(String str, int i, int i2, boolean z, StateHandler stateHandler, IIILLlIi1IilI_2 continuation) {
        super(2, continuation);
        this.fileName = str;
        this.width = i;
        this.height = i2;
        this.isTemporary = z;
        this.callback = stateHandler;
    }

    @Override
    public final IIILLlIi1IilI_2 create(Object value, IIILLlIi1IilI_2 continuation) {
        return new ResourceUriCoroutine(this.fileName, this.width, this.height, this.isTemporary, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceUriCoroutine) create((il1I1IlL11_2) coroutineScope, (IIILLlIi1IilI_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        Uri uri = ImageSaver.loadScaledImageUri(this.width, this.height, this.isTemporary, true, this.fileName);
        // Boolean.valueOf returns the shared TRUE or FALSE constant, so a null Uri reports FALSE.
        this.callback.invoke(Boolean.valueOf(uri != null));
        return Unit.INSTANCE;
    }
}
