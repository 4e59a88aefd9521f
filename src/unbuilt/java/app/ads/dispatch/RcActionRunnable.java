/*
 * Runnable that holds an rc instance and, when run, calls one of three static rc methods on it,
 * chosen by kind.
 */
package app.ads.dispatch;

import com.inmobi.media.rc;

public final class RcActionRunnable implements Runnable {
    public final int kind;
    public final rc target;

    public RcActionRunnable(rc target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 runs rc.b.
        switch (this.kind) {
            case 0:
                rc.c(this.target);
                break;
            case 1:
                rc.a(this.target);
                break;
            default:
                rc.b(this.target);
                break;
        }
    }
}
