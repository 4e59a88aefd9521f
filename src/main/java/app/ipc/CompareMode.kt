package app.ipc

/** How a revenue rule compares the live value with its threshold (config field "equal"). */
enum class CompareMode {
    BY_SPECIFIC,
    BY_GREATER,
    BY_LESS;

    companion object {
        /** 1 is greater-than, 2 less-than, anything else equal. */
        @JvmStatic
        fun of(equal: Int): CompareMode = when (equal) {
            1 -> BY_GREATER
            2 -> BY_LESS
            else -> BY_SPECIFIC
        }
    }
}
