/*
 * Animator listener whose behavior depends on a mode. Mode 0 wraps the animation in the view's
 * prepareReveal and completeReveal calls. Any other mode leaves the start alone and, at the end,
 * widens the reveal radius to Float.MAX_VALUE.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final CircularRevealView view;

    public RevealAnimatorListener(CircularRevealView circularRevealView, int mode) {
        this.mode = mode;
        this.view = circularRevealView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                this.view.completeReveal();
                return;

            default:
                final CircularRevealView circularRevealView = view;
                final RevealInfo revealInfo = circularRevealView.getRevealInfo();
                // Every nonzero mode lands here. Writing the changed object back through
                // setRevealInfo lets the view apply it, instead of depending on in-place changes
                // to the object that getRevealInfo returned.
                revealInfo.radius = Float.MAX_VALUE;
                circularRevealView.setRevealInfo(revealInfo);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                this.view.prepareReveal();
                return;
            default:
                // Nonzero modes add nothing of their own when the animation begins.
                super.onAnimationStart(animator);
        }
    }
}
