package testing.comparison

import com.android.billingclient.api.IliiL1LliI1i_2

/**
 * Assertion error that holds the expected and actual strings.
 */
class ComparisonFailure (message: String?, /** Returns the expected value  */
                         val expected: String, /** Returns the actual value  */
                         val actual: String) :
        AssertionError(message) {
    /**
     * Formats the message with the expected and actual values. When they differ, only the
     * differing part is shown in brackets, with at most 20 characters of the common prefix
     * and suffix around it and "..." where the context was cut.
     *
     * @see Throwable.getMessage
     */
    override val message: String
        get() {
            val compactor = ComparisonCompactor(expected, actual)
            // May be null when no message was given.
            val msg = super.message
            if (expected != actual) {
                // Length of the common prefix
                compactor.prefixLength = 0
                val end = Math.min(expected.length, actual.length)
                while (compactor.prefixLength < end
                        && expected[compactor.prefixLength] == actual[compactor.prefixLength]
                ) {
                    compactor.prefixLength++
                }

                // Walk back from both ends while the characters match, not past the prefix
                var expectedSuffix = expected.length - 1
                var actualSuffix = actual.length - 1
                // Stopping at the prefix keeps the suffix from overlapping it when one string ends
                // the other, such as "abc" and "abcd".
                while (actualSuffix >= compactor.prefixLength
                        && expectedSuffix >= compactor.prefixLength
                        && expected[expectedSuffix] == actual[actualSuffix]
                ) {
                    actualSuffix--
                    expectedSuffix--
                }
                // One more than the shared suffix length, which compact() undoes with +1. For
                // "abcXdef" and "abcYdef", prefix is 3, the walk stops at index 3, so this is 7 -
                // 3 = 4.
                compactor.suffixLength = expected.length - expectedSuffix
                // Both sides are compacted with the same prefix and suffix lengths. Those lengths
                // are valid for either string because both parts are common to the two.
                return IliiL1LliI1i_2.IliiL1LliI1i(msg, compactor.compact(expected), compactor.compact(actual))
            }
            // Equal strings are shown in full, without brackets.
            return IliiL1LliI1i_2.IliiL1LliI1i(msg, expected, actual)
        }

    companion object {
        /**
         * Fixed id for serialized AssertionError instances.
         */
        private const val serialVersionUID = 1L
    }
}
