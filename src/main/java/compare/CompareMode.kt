package compare

/** How an event condition compares the live value with its threshold (config field "equal"). */
enum class CompareMode {
    GreaterThan,
    LessThan,
    Equal;

    companion object {
        /** 1 is greater-than, 2 less-than, anything else equal. */
        @JvmStatic
        fun of(equal: Int): CompareMode = when (equal) {
            1 -> GreaterThan
            2 -> LessThan
            else -> Equal
        }
    }
}
