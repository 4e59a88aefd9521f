package app.colordetail3

import app.gl.GlUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the render view's shader files: they are hidden assets of the app that can't be had (nor their key),
 * and Robolectric draws no GL anyway, so each reads as an empty text and ColorView can be built.
 */
@Implements(GlUtils::class)
class ShadowShaders {
    @Implementation
    fun decodeMaskedString(filePath: String): String? = ""
}
