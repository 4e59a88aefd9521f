/*
 * Abstract base for splash screen UI state snapshots, with no members.
 */
package app.splash.state;

import app.viewmodel.UiStateSnapshot;

public abstract class SplashState implements UiStateSnapshot {
}
