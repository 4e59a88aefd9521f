/*
 * Stroke drawing state built from a border drawer: an anti-aliased stroke paint, a path, a rect
 * and a width taken from the host.
 */
package app.div.view;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import executors.DataSaver;

/** Holds stroke state for [DivBorderDrawer]. */
public final class DivBorderStrokeState {

  public final DivBorderDrawer host;

  public final Paint strokePaint;

  public final float strokeWidth;

  public final Path strokePath;

  public final RectF strokeRect;

  public DivBorderStrokeState(DivBorderDrawer host) {
    this.host = host;
    strokePaint = new Paint();
    strokePath = new Path();
    // The width is read once here, so later border width changes on the host don't reach this
    // final field.
    strokeWidth = DataSaver.max(0.5, host.getBorderWidth());
    strokeRect = new RectF();

    // STROKE style makes the paint outline shapes rather than fill them.
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
  }
}
