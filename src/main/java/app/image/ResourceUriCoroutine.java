package app.image;

import android.net.Uri;

import app.colordetail2.StateHandler;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Loads a scaled image for the given name and size. It reports only whether a URI came back.
 */
public final class ResourceUriCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final StateHandler callback;
    public final String fileName;
    public final int height;
    public final boolean isTemporary;
    public final int width;

    public ResourceUriCoroutine(String str, int i, int i2, boolean z, StateHandler stateHandler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fileName = str;
        this.width = i;
        this.height = i2;
        this.isTemporary = z;
        this.callback = stateHandler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Builds a new instance with the same arguments for each continuation, so no state carries
        // over between runs.
        return new ResourceUriCoroutine(this.fileName, this.width, this.height, this.isTemporary, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceUriCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.ResultKt.throwOnFailure(obj);
        // The fourth argument is true here, while FileUriCoroutine passes false. The URI itself is
        // discarded.
        Uri uri = ImageSaver.INSTANCE.loadScaledImageUri(this.width, this.height, this.isTemporary, true, this.fileName);
        this.callback.invoke(Boolean.valueOf(uri != null));
        return Unit.INSTANCE;
    }
}
