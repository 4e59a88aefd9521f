package app.image;

import android.net.Uri;

import app.colordetail2.StateHandler;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Loads a scaled image for the given name and size, then shares it and reports whether both steps
 * worked.
 */
public final class FileUriCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final StateHandler callback;
    public final String fileName;
    public final int height;
    public final boolean isTemporary;
    public final int width;

    public FileUriCoroutine(String str, int i, int i2, boolean z, StateHandler stateHandler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fileName = str;
        this.width = i;
        this.height = i2;
        this.isTemporary = z;
        this.callback = stateHandler;

    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each run gets a new instance with the same arguments and the new continuation.
        return new FileUriCoroutine(this.fileName, this.width, this.height, this.isTemporary, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FileUriCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.ResultKt.throwOnFailure(obj);
        // The fourth argument is false here, while ResourceUriCoroutine passes true.
        Uri uri = ImageSaver.INSTANCE.loadScaledImageUri(this.width, this.height, this.isTemporary, false, this.fileName);
        StateHandler stateHandler = this.callback;
        // A null URI skips sharing. Both a failed load and a failed share report false.
        if (uri == null || !ImageSaver.INSTANCE.shareImage(uri)) {
            stateHandler.invoke(Boolean.FALSE);
        } else {
            stateHandler.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
