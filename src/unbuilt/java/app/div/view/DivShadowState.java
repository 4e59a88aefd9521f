/*
 * Mutable shadow drawing state for a border drawer, seeded from a dimension resource and fixed
 * defaults: black at 0.14 alpha with an offset factor of 0.5.
 */
package app.div.view;

import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

import app.resources.DimenRes;

/** Holds shadow state for [DivBorderDrawer]. */
public final class DivShadowState {

  public final DivBorderDrawer host;

  public final float elevation;

  public float currentElevation;

  public int shadowColor;

  public float shadowAlpha;

  public final Paint shadowPaint;

  public NinePatch shadowPatch;
  public final Rect shadowBounds;
  public float shadowScale;
  public float shadowOffsetFactor;

  public DivShadowState(DivBorderDrawer host) {
    this.host = host;
    // The base elevation is read once from resources. currentElevation starts equal to it and, not
    // being final, can be changed afterwards.
    elevation =
        host.view.getContext().getResources().getDimension(DimenRes.div_shadow_elevation);
    currentElevation = elevation;
    shadowAlpha = 0.14f;
    shadowColor = Color.BLACK;
    shadowPaint = new Paint();
    shadowBounds = new Rect();
    shadowOffsetFactor = 0.5f;
  }
}
