/*
 * Runnable carrying an rc instance and an InMobiAdRequestStatus, which run hands to one of two
 * static rc methods depending on kind.
 */
package app.ads.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc;

public final class RcStatusRunnable implements Runnable {
    public final int kind;
    public final InMobiAdRequestStatus status;
    public final rc target;

    public RcStatusRunnable(rc target, InMobiAdRequestStatus inMobiAdRequestStatus, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        // Only kind 0 selects rc.b; every other value, including negatives, goes to rc.a.
        switch (this.kind) {
            case 0:
                rc.b(this.target, this.status);
                break;
            default:
                rc.a(this.target, this.status);
                break;
        }
    }
}
