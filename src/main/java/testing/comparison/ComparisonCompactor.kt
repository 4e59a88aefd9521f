package testing.comparison

/** The maximum length of context to show around the differing part before truncating  */
private const val MAX_CONTEXT_LENGTH = 20

/**
 * Compresses the expected and actual strings to show minimum of context
 * "expected:..{context}..[expected value]"
 * "actual:..{context}..[actual value]"
 */
class ComparisonCompactor (
        var prefixLength: Int, var suffixLength: Int,
        val original: String?) {

    /**
     * Lengths start at zero and are set by the caller before compact(). The expected string
     * supplies the context for both sides.
     */
    constructor(expected: String?, actual: String?) : this(0, 0, expected)

    fun compact(value: String): String {
        // The +1 offsets suffixLength being one past the shared suffix. "abcXdef" with prefix 3
        // and suffix 4 gives substring(3, 4) = "X".
        var s = value.substring(prefixLength, value.length - suffixLength + 1)
        s = "[$s]"

        if (prefixLength > 0)
            s =
                    (if (prefixLength > MAX_CONTEXT_LENGTH) "..." else "") + original!!.substring(Math.max(0, prefixLength - MAX_CONTEXT_LENGTH), prefixLength) + s

        if (suffixLength > 0) {
            val end = Math.min(
                    original!!.length - suffixLength + 1 + MAX_CONTEXT_LENGTH,
                    original.length
            )
            s =
                    s + original.substring(original.length - suffixLength + 1, end) + if (original.length - suffixLength + 1 < original.length - MAX_CONTEXT_LENGTH) "..." else ""
        }
        return s
    }
}
