package app.image;

import app.colordetail2.StateHandler;

import android.net.Uri;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Saves the bitmap with the flag set to true and does not share it.
 */
public final class BitmapShareUriCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ImageBitmap bitmap;
    public final StateHandler callback;

    public BitmapShareUriCheck(ImageBitmap imageBitmap, StateHandler downloadResultCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bitmap = imageBitmap;
        this.callback = downloadResultCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Creates a new instance for each continuation, keeping the bitmap and callback.
        return new BitmapShareUriCheck(this.bitmap, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapShareUriCheck) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.ResultKt.throwOnFailure(obj);
        Uri uri = ImageSaver.INSTANCE.saveBitmapToGallery(AndroidImageBitmap_androidKt.asAndroidBitmap(this.bitmap), true);
        // The only success test is a non-null URI.
        this.callback.invoke(uri != null);
        return Unit.INSTANCE;
    }
}
