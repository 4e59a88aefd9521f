/*
 * Contract for a view drawn through a circular reveal. It exposes reveal geometry and scrim color
 * so they can be animated, is bracketed by prepareReveal and completeReveal, and paints the
 * revealed content in drawReveal.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealView {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(int revealScrimColor);

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void prepareReveal();

    void completeReveal();

    boolean isRevealActive();

    void drawReveal(Canvas canvas);
}
