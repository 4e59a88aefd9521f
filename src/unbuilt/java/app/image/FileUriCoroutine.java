/*
 * Background task that gets a Uri for a scaled image, by file name and size, from
 * ImageSaver.loadScaledImageUri. It then tries to share that image and reports the outcome as a
 * Boolean. create rebuilds the task from its five captured values, and invoke runs invokeSuspend
 * on that copy.
 */
package app.image;

import android.net.Uri;

import app.colordetail2.StateHandler;

import coroutine.jobs.il1I1IlL11_2;
import illIli1Il.IIILLlIi1IilI_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileUriCoroutine extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final StateHandler callback;
    public final String fileName;
    public final int height;
    public final boolean isTemporary;
    public final int width;

    /**
     * Parameters arrive in the order file name, width, height, temporary flag, callback and
     * continuation; create must pass them in the same order.
     */
    public FileUriCoroutine(String str, int i, int i2, boolean z, StateHandler stateHandler, IIILLlIi1IilI_2 continuation) {
        super(2, continuation);
        this.fileName = str;
        this.width = i;
        this.height = i2;
        this.isTemporary = z;
        this.callback = stateHandler;

    }

    @Override
    public final IIILLlIi1IilI_2 create(Object value, IIILLlIi1IilI_2 continuation) {
        return new FileUriCoroutine(this.fileName, this.width, this.height, this.isTemporary, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FileUriCoroutine) create((il1I1IlL11_2) coroutineScope, (IIILLlIi1IilI_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        // The fourth argument is false; ResourceUriCoroutine makes the same call with true.
        Uri uri = ImageSaver.loadScaledImageUri(this.width, this.height, this.isTemporary, false, this.fileName);
        StateHandler stateHandler = this.callback;
        // The callback gets FALSE when no Uri comes back or shareImage returns false; for a null
        // Uri, shareImage is never called.
        if (uri == null || !ImageSaver.shareImage(uri)) {
            stateHandler.invoke(Boolean.FALSE);
        } else {
            stateHandler.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
