/*
 * Drives an ExtendedFloatingActionButton's visibility during show and hide animations. startShow
 * swaps in the new animator on the shared helper (the superclass wrapper, cast to IliiL1LliI1i_2),
 * makes the button visible and sets its iilIilLll field to 1. finishHide clears the stored
 * animator, resets iilIilLll to 0 and hides the button unless onCancelled ran since the last
 * startShow. isShown combines the view's visibility with iilIilLll to answer.
 */
package fab.animation;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2;

import fab.motion.FabAnimationBehavior;
import fab.res.ResourceIds;

public final class ExtendedFabBehavior extends FabAnimationBehavior {

    /**
     * Set by onCancelled and cleared by startShow; finishHide reads it to decide whether to leave
     * the button's visibility alone.
     */
    public boolean wasCancelled;
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabBehavior(ExtendedFloatingActionButton fab,
                                      IliiL1LliI1i_2 animationHelper) {
        super(fab, animationHelper);
        this.fab = fab;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        wasCancelled = true;
    }

    @Override
    public int getHideMotionSpecResId() {
        return ResourceIds.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public boolean isShown() {
        int unusedState = ExtendedFloatingActionButton.II11I1iI;
        int visibility = fab.getVisibility();
        // On a VISIBLE button, only iilIilLll 1 counts as shown. On any other visibility, anything
        // but 2 counts as shown, so GONE with 0 returns true while VISIBLE with 0 returns false.
        return visibility == View.VISIBLE
                ? fab.iilIilLll == 1
                : fab.iilIilLll != 2;
    }

    @Override
    public void startShow(Animator animator) {
        // Animator
        IliiL1LliI1i_2 animationHelper =
                (IliiL1LliI1i_2) wrapper;

        // Any animator still stored on the helper is cancelled before the new one replaces it, so
        // two animators are never tracked at once.
        Animator current = (Animator) animationHelper.I1iIIilLII1ii;
        if (current != null) {
            current.cancel();
        }
        animationHelper.I1iIIilLII1ii = animator;

        // Visibility
        wasCancelled = false;
        // Clearing wasCancelled before showing makes a stale cancel from an earlier run unable to
        // block the next finishHide.
        fab.setVisibility(View.VISIBLE);
        fab.iilIilLll = 1;
    }

    @Override
    public void hide() {
        // Hides directly, without touching the stored animator, iilIilLll or wasCancelled.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void finishHide() {
        // Animator
        IliiL1LliI1i_2 animationHelper =
                (IliiL1LliI1i_2) wrapper;

        // The animator and iilIilLll are reset even after a cancel; only the visibility change
        // depends on wasCancelled.
        animationHelper.I1iIIilLII1ii = null;
        fab.iilIilLll = 0;

        // Visibility
        if (!wasCancelled) {
            fab.setVisibility(View.GONE);
        }
    }
}
