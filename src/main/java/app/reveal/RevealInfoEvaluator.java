/*
 * Linearly interpolates the reveal center and radius between two RevealInfo values for an
 * animator, writing every result into one shared object.
 */
package app.reveal;

import android.animation.TypeEvaluator;

public final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
    public static final RevealInfoEvaluator INSTANCE = new RevealInfoEvaluator();
    /**
     * Overwritten on every evaluate call, and shared by all users of INSTANCE, so a returned value
     * holds only until the next call; copy it with RevealInfo(RevealInfo) to keep it.
     */
    public final RevealInfo reusableInfo = new RevealInfo();

    public RevealInfoEvaluator() {
    }

    @Override
    public final RevealInfo evaluate(float f, RevealInfo revealInfo, RevealInfo revealInfo2) {
        // Each field is computed as start*(1-f) + end*f. For example, with f=0.25, center x going
        // from 0 to 100 and radius from 10 to 50, the result is x=25 and radius 20.
        float f2 = revealInfo.centerX;
        float f3 = revealInfo2.centerX;
        float f1 = 1.0f - f;
        float f4 = revealInfo.centerY;
        float f5 = revealInfo2.centerY;
        float f6 = revealInfo.radius;
        float f7 = revealInfo2.radius;
        RevealInfo revealInfo3 = this.reusableInfo;
        revealInfo3.centerX = f3 * f + f2 * f1;
        revealInfo3.centerY = f5 * f + f4 * f1;
        revealInfo3.radius = f * f7 + f1 * f6;
        return revealInfo3;
    }
}
