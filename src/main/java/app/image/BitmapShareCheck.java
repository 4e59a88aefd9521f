package app.image;

import android.net.Uri;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import app.colordetail2.StateHandler;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Saves the bitmap and shares it, then reports the outcome as a single Boolean.
 */
public final class BitmapShareCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ImageBitmap bitmap;
    public final StateHandler callback;

    public BitmapShareCheck(ImageBitmap imageBitmap, StateHandler stateHandler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bitmap = imageBitmap;
        this.callback = stateHandler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each run gets a new instance with the same bitmap and callback, bound to the new
        // continuation.
        return new BitmapShareCheck(this.bitmap, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapShareCheck) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.ResultKt.throwOnFailure(obj);
        final Uri uri = ImageSaver.INSTANCE.saveBitmapToGallery(AndroidImageBitmap_androidKt.asAndroidBitmap(this.bitmap), false);
        StateHandler stateHandler = this.callback;
        // If the save returns no URI, shareImage is never called. The callback is told false when
        // either step fails.
        if (uri == null || !ImageSaver.INSTANCE.shareImage(uri)) {
            stateHandler.invoke(Boolean.FALSE);
        } else {
            stateHandler.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
