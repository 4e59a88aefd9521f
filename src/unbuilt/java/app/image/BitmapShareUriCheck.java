/*
 * Background task that converts a Compose image to an Android Bitmap and saves it with
 * ImageSaver.saveBitmapToGallery, passing true where BitmapShareCheck passes false. It does no
 * sharing and reports only whether saving returned a Uri. invoke builds a fresh instance through
 * create before running invokeSuspend.
 */
package app.image;

import app.colordetail2.DownloadResultCallback;

import android.net.Uri;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import coroutine.jobs.il1I1IlL11_2;
import illIli1Il.IIILLlIi1IilI_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapShareUriCheck extends i1IliiL1l.iLIIIIilI1ilI implements Function2 {
    public final ImageBitmap bitmap;
    public final DownloadResultCallback callback;

    public BitmapShareUriCheck(ImageBitmap imageBitmap, DownloadResultCallback downloadResultCallback, IIILLlIi1IilI_2 continuation) {
        super(2, continuation);
        this.bitmap = imageBitmap;
        this.callback = downloadResultCallback;
    }

    @Override
    public final IIILLlIi1IilI_2 create(Object value, IIILLlIi1IilI_2 continuation) {
        return new BitmapShareUriCheck(this.bitmap, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapShareUriCheck) create((il1I1IlL11_2) coroutineScope, (IIILLlIi1IilI_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj);
        Uri uri = ImageSaver.saveBitmapToGallery(AndroidImageBitmap_androidKt.asAndroidBitmap(this.bitmap), true);
        // The boolean is autoboxed: a null Uri gives false, and any Uri gives true.
        this.callback.invoke(uri != null);
        return Unit.INSTANCE;
    }
}
