/*
 * Wraps a deferred SDK callback in a Runnable that holds four untyped references and a boolean,
 * with an integer selector. `run()` casts the references according to the selector. What each
 * field holds depends on the branch: for `kind` 0, `text` is a String key and `sender` is a
 * `Map<N4, Int>`.
 */
package app.ads.dispatch

import app.ui.callbacks.ProfileImageResponse
import app.ui.profile.ProfilePictureCallback

import android.graphics.Bitmap

import com.facebook.internal.iiill11iILl_2
import com.facebook.login.widget.ProfilePictureView
import com.inmobi.media.L1
import com.inmobi.media.N4
import com.inmobi.media.h2
import com.vungle.ads.internal.network.GenericTpatRequest
import com.vungle.ads.internal.network.TpatSender

/** Runs one of several deferred SDK callbacks, chosen by [kind], with four captured arguments and a flag. */
class ColoredTextDrawer : Runnable {
    val kind: Int
    val sender: Any?
    val text: Any?
    val request: Any?
    val extra: Any?
    val flag: Boolean

    /**
     * Fixes `kind` at 2. `run()` has no branch for 2, so it reaches the final branch, which
     * forwards these values to `TpatSender.IIILLlIi1IilI`.
     */
    constructor(sender: TpatSender?, url: String?, request: GenericTpatRequest?, extra: String?, flag: Boolean) {
        kind = 2
        this.sender = sender
        text = url
        this.request = request
        this.extra = extra
        this.flag = flag
    }

    constructor(text: Any?, sender: Any?, flag: Boolean, request: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.text = text
        this.sender = sender
        this.flag = flag
        this.request = request
        this.extra = extra
    }

    override fun run() {
        when (kind) {
            0 -> h2.a(this.text as String, this.sender as Map<N4, Int>, this.flag, this.request as N4, this.extra as L1)
            // Builds a `ProfileImageResponse` from the request in `text`, a nullable `Exception`
            // in `sender`, the flag and a nullable `Bitmap` in `request`. It then passes the
            // response, together with the view taken from the callback in `extra`, to
            // `ProfilePictureView.i1lLLiILI`.
            1 -> {
                val pictureRequest = this.text as iiill11iILl_2
                val response = ProfileImageResponse(pictureRequest, this.sender as Exception?, this.flag, this.request as Bitmap?)
                ProfilePictureView.i1lLLiILI((this.extra as ProfilePictureCallback).pictureView as ProfilePictureView, response)
            }
            else -> TpatSender.IIILLlIi1IilI(this.sender as TpatSender, this.text as String, this.request as GenericTpatRequest, this.extra as String, this.flag)
        }
    }
}
