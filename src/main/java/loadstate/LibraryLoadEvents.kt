package loadstate

/** Cached category items were published before the network answer (CategoryViewModel). */
object LoadCacheSuccess : ConstraintSetDsl()

/** A further page of the category list failed to load (CategoryViewModel). */
object LoadMoreFailure : ConstraintSetDsl()
