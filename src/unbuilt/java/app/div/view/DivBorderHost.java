package app.div.view;

import ads.model.Canvas;
import app.drawing.DrawingTime;

import android.view.View;

/**
 * Interface for views that carry a DivBorderDrawer.
 */
public interface DivBorderHost {
    /**
     * Checks if the view needs clipping.
     */
    boolean getNeedClipping();

    /**
     * Gets the DivBorderDrawer instance.
     */
    DivBorderDrawer getDivBorderDrawer();

    /**
     * Reports whether the border is currently shown.
     */
    boolean isBorderVisible();

    /**
     * Sets drawing state for the View.
     * @param isDrawing true when drawing, false otherwise
     */
    void setDrawing(boolean isDrawing);

    /**
     * Draws a single child view onto the canvas at the given drawing time.
     */
    void drawChild(
        Canvas canvas,
        View child,
        DrawingTime drawingTime
    );

    /**
     * Sets needClipping property directly.
     */
    void setNeedClipping(boolean needClipping);
}
