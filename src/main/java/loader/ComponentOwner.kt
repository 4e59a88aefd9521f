package loader

/** Owner of a lazily created component, read by app.library.ui.ActionRunner's default kind. */
interface ComponentOwner {
    val lazyComponent: Lazy<Any?>
}
