package errors

/** Thrown when a when over an enum ordinal meets an ordinal it does not handle. */
class UnmatchedBranchException(val ordinal: Int) : RuntimeException()
