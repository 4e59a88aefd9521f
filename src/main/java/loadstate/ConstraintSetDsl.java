/*
 * Empty abstract base tying load-result states to UiStateSnapshot.
 */
package loadstate;

import app.viewmodel.UiStateSnapshot;

public abstract class ConstraintSetDsl implements UiStateSnapshot {

}
