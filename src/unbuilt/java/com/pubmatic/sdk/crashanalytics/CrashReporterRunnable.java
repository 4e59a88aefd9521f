/*
 * Runnable that reports one crash-report outcome to a listener. Action 0 signals that the report
 * was sent, and any other value signals failure.
 */
package com.pubmatic.sdk.crashanalytics;

public final class CrashReporterRunnable implements Runnable {

    // Selects which listener call this instance performs.
    public final int action;

    /**
     * Passed as the argument to the static notify methods rather than called directly.
     */
    public final POBCrashAnalytics.POBCrashReporterListenerImpl listener;

    public CrashReporterRunnable(POBCrashAnalytics.POBCrashReporterListenerImpl listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                POBCrashAnalytics.POBCrashReporterListenerImpl.notifyReportSent(this.listener);
                return;
            default:
                POBCrashAnalytics.POBCrashReporterListenerImpl.notifyReportFailed(this.listener);
                return;
        }
    }
}
