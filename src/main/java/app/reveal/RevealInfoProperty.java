/*
 * Exposes a CircularRevealView's reveal geometry as an android.util.Property named circularReveal.
 * Property-based animators can then read and write it through getRevealInfo and setRevealInfo.
 */
package app.reveal;

import android.util.Property;

public final class RevealInfoProperty extends Property<CircularRevealView, RevealInfo> {
    public static final RevealInfoProperty CIRCULAR_REVEAL = new RevealInfoProperty(RevealInfo.class, "circularReveal");

    public RevealInfoProperty(Class<RevealInfo> type, String str) {
        super(type, str);
    }

    @Override
    public final RevealInfo get(CircularRevealView circularRevealView) {
        return circularRevealView.getRevealInfo();
    }

    @Override
    public final void set(CircularRevealView circularRevealView, RevealInfo revealInfo) {
        circularRevealView.setRevealInfo(revealInfo);
    }
}
