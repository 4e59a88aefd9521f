/*
 * Animator listener that runs in one of two modes, picked by which constructor is used. In mode 0,
 * target holds a CategoryFlowCollector and view holds an iiIliILiIL_2. The start of the animation
 * emits an event to the collector's sink, sets its state to 2 and records the animation. The end
 * resets the state to 0 and notifies the owner if one exists. In mode 1, view and target are two
 * Views whose visibility and alpha are swapped at start or end, depending on visible.
 */
package fab.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.facebook.login.iiIliILiIL_2;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    /* 0: tracks the collector's animation state; 1: swaps the visibility of two views. */
    public final int mode;
    public final boolean visible;
    public final Object view;
    /**
     * Both Object fields change meaning with mode; the casts in the callbacks rely on mode
     * matching the constructor that filled them.
     */
    public final Object target;

    /**
     * Mode 1 stores the start view in view and the target view in target.
     */
    public FabVisibilityListener(boolean visible, View startView, View targetView) {
        this.mode = 1;
        this.visible = visible;
        this.view = startView;
        this.target = targetView;
    }

    /**
     * Mode 0 stores the collector in target and the possibly null animator owner in view, the
     * reverse slots from mode 1.
     */
    public FabVisibilityListener(CategoryFlowCollector collector,
                                 boolean visible,
                                 iiIliILiIL_2 animator) {
        this.mode = 0;
        this.visible = visible;
        this.target = collector;
        this.view = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0: {
                CategoryFlowCollector collector = (CategoryFlowCollector) target;
                boolean hiddenState = visible;
                // The visible flag is emitted with 0 as the first argument before the state and
                // animator are recorded.
                collector.sink.emit(0, hiddenState);
                collector.state = 2;
                collector.animator = animation;
                return;
            }
            default:
                // Showing acts at the start: the start view appears while the target is made
                // transparent and INVISIBLE, ready to fade in. When visible is false, nothing
                // happens here.
                if (visible) {
                    ((View) view).setVisibility(View.VISIBLE);
                    View endView = (View) target;
                    endView.setAlpha(0f);
                    endView.setVisibility(View.INVISIBLE);
                }
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                CategoryFlowCollector collector = (CategoryFlowCollector) target;
                // State 0 and a null animator mark the collector as idle again after the state 2
                // set at start.
                collector.state = 0;
                collector.animator = null;
                iiIliILiIL_2 owner = (iiIliILiIL_2) view;
                // A null owner is allowed and simply skips the notification.
                if (owner != null) {
                    ((com.facebook.appevents.iLIIIIilI1ilI) owner.I1iIIilLII1ii_3).IlILI1li();
                }
                return;
            }
            default:
                // Hiding acts only at the end: the start view becomes INVISIBLE and the target is
                // restored to full alpha and made VISIBLE. When visible is true, the end callback
                // does nothing.
                if (!visible) {
                    View startView = (View) view;
                    startView.setVisibility(View.INVISIBLE);
                    View endView = (View) target;
                    endView.setAlpha(1f);
                    endView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
