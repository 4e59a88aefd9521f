/*
 * Background task that saves a Compose image to the gallery, then tries to share it, and reports
 * success as a Boolean. create builds a fresh task from the captured bitmap and callback, bound to
 * a new continuation. invoke runs create and then invokeSuspend, which saves, shares and calls
 * back in that order.
 */
package app.image;

import android.net.Uri;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import app.colordetail2.StateHandler;

import coroutine.jobs.il1I1IlL11_2;
import illIli1Il.IIILLlIi1IilI_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapShareCheck extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final ImageBitmap bitmap;
    public final StateHandler callback;

    public BitmapShareCheck(ImageBitmap imageBitmap, StateHandler stateHandler, IIILLlIi1IilI_2 continuation) {
        super(2, continuation);
        this.bitmap = imageBitmap;
        this.callback = stateHandler;
    }

    @Override
    public final IIILLlIi1IilI_2 create(Object value, IIILLlIi1IilI_2 continuation) {
        // Copies both captured values, so each run starts from the same inputs.
        return new BitmapShareCheck(this.bitmap, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapShareCheck) create((il1I1IlL11_2) coroutineScope, (IIILLlIi1IilI_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        final Uri uri = ImageSaver.saveBitmapToGallery(AndroidImageBitmap_androidKt.asAndroidBitmap(this.bitmap), false);
        StateHandler stateHandler = this.callback;
        // The null check short-circuits, so a null Uri skips shareImage. The callback gets TRUE
        // only when saving produced a Uri and shareImage returned true; otherwise it gets FALSE.
        if (uri == null || !ImageSaver.shareImage(uri)) {
            stateHandler.invoke(Boolean.FALSE);
        } else {
            stateHandler.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
