/*
 * Appends one byte to a URL-encoded string: a space becomes '+' or "%20", bytes outside
 * alwaysSafeBytes are percent-encoded unless lenient mode admits them through lenientSafeBytes,
 * and the rest are copied as characters.
 */
package app.http.headers

class UrlByteAppender(val spaceAsPlus: Boolean, val builder: StringBuilder, val strictEncoding: Boolean) : Function1<Byte, Unit> {
    override fun invoke(it: Byte) {
        when {
            it.toInt() == ' '.code -> {
                if (spaceAsPlus) {
                    builder.append('+')
                } else {
                    builder.append("%20")
                }
            }
            it !in alwaysSafeBytes && (strictEncoding || it !in lenientSafeBytes) -> {
                builder.append(it.percentEncode())
            }
            else -> {
                builder.append(it.toInt().toChar())
            }
        }
    }
}
