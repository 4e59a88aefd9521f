/*
 * Copies a SharePhoto's parameters and fields into this MultiValueMap-based builder, and leaves
 * the builder unchanged when the photo is null.
 */
package app.share

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.SharePhoto
import network.dns.MultiValueMap

class SharePhotoBuilder constructor(
    value: Byte,
    kind: Int
) : MultiValueMap(value, kind) {
    var bitmap: Bitmap? = null
    var imageUri: Uri? = null
    var userGenerated: Boolean = false
    var caption: String? = null

    fun applyPhoto(photo: SharePhoto?){
        photo?.apply {
            (data as Bundle).putAll(this.parameters)
            // Inside apply, bare names refer to the photo, so the qualified this is what lets each
            // assignment reach the builder's own fields.
            this@SharePhotoBuilder.bitmap = this.bitmap
            this@SharePhotoBuilder.imageUri = this.imageUrl
            this@SharePhotoBuilder.userGenerated = this.userGenerated
            this@SharePhotoBuilder.caption = this.caption
        }
    }
}
