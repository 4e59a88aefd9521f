/*
 * Dispatches one listener call chosen by mode. Modes 0 and 1 report start and finish to the
 * renderer's RenderListener. Mode 2 and any other value report activation and deactivation to the
 * color view's ViewEventListener.
 */
package app.render;

import events.RenderListener;
import events.ViewEventListener;

public final class CallbackDispatcher implements Runnable {
    public final ImageRenderer renderer;
    public final int mode;

    public CallbackDispatcher(ImageRenderer renderer, int mode) {
        this.mode = mode;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Each listener is read when run executes, not at construction, and a null listener makes
        // the call a silent no-op.
        switch (this.mode) {
            case 0:
                RenderListener callbackListener = this.renderer.listener;
                if (callbackListener == null)
                    return;
                callbackListener.onStarted();
                return;
            case 1:
                RenderListener callbackListener2 = this.renderer.listener;
                if (callbackListener2 == null)
                    return;
                callbackListener2.onFinished();
                return;
            case 2:
                ViewEventListener callback = this.renderer.colorView.eventListener;
                if (callback == null)
                    return;
                callback.onActivated();
                return;
            // Any mode other than 0, 1 or 2 lands here, including negative values.
            default:
                ViewEventListener callback2 = this.renderer.colorView.eventListener;
                if (callback2 == null)
                    return;
                callback2.onDeactivated();
                return;
        }
    }
}
