package request

/** The component type app.library.ui.ActionRunner's default kind reads from a loader.ComponentOwner. */
interface SharedComponent
