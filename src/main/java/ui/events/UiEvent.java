/*
 * Abstract base shared by the UI events here; it declares no members of its own.
 */
package ui.events;

public abstract class UiEvent implements app.viewmodel.UiStateSnapshot {
}
