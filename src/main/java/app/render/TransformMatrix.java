/*
 * Keeps a 2D pan/zoom android.graphics.Matrix in view pixels and turns it into OpenGL matrices
 * plus an on-screen content rectangle. updateMvp builds the orthographic projection and camera
 * once, latching dirty, from the view size, fitMode and an image aspect taken from
 * translateX/translateY. Later calls only rebuild the model matrix, resultMatrix and contentRect.
 * Those inputs must be set before the first update, and resetMatrix clears dirty so changed values
 * take effect.
 */
package app.render;

import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.Unit;

public final class TransformMatrix {
    /**
     * Width and height of the orthographic range; 2 matches a [-1, 1] span until updateMvp
     * replaces them.
     */
    public float maxScaleX = 2f;
    public float maxScaleY = 2f;
    public float translateX;
    public float translateY;
    /**
     * True once the projection is built; updateMvp skips rebuilding it until resetMatrix clears
     * this.
     */
    public volatile boolean dirty;

    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] modelMatrix = new float[16];
    public static final float[] IDENTITY_BUFFER = new float[16];

    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];

    public final float[] tmpPoint = new float[2];

    public final RectF viewRect = new RectF();
    public float viewWidth;
    public float viewHeight;
    public int fitMode;

    public final float[] resultMatrix = new float[16];

    public final RectF contentRect = new RectF();

    public TransformMatrix() {
        resetMatrix();
    }

    /**
     * Replaces the 2D matrix with a scale by scale and scaleDx about a pivot shifted to
     * view-centred coordinates: with viewWidth 1000 and scaleDy 600 the pivot x is 100.
     */
    public void setScale(float scale, float scaleDx, float scaleDy, float radius, boolean update) {
        synchronized (matrix) {
            matrix.setScale(scale, scaleDx, scaleDy - viewWidth / 2f, radius - viewHeight / 2f);
            if (update) {
                updateMvp();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public void resetAndUpdate() {
        synchronized (matrix) {
            matrix.reset();
            Unit unit = Unit.INSTANCE;
        }
        updateMvp();
    }

    /**
     * Clears dirty so the next updateMvp recomputes the projection; modelMatrix and contentRect
     * keep their values until then.
     */
    public void resetMatrix() {
        synchronized (matrix) {
            dirty = false;
            matrix.reset();
            android.opengl.Matrix.setIdentityM(projectionMatrix, 0);
            android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
            android.opengl.Matrix.setIdentityM(resultMatrix, 0);
            android.opengl.Matrix.setIdentityM(viewMatrix, 0);
            Unit unit = Unit.INSTANCE;
        }
    }

    public void updateMvp() {
        if (viewWidth <= 0f || viewHeight <= 0f) return;
        if (!dirty) {
            dirty = true;
            float viewAspect = viewWidth / viewHeight;
            // translateX and translateY act as image width and height here; a zero translateY
            // gives an infinite or NaN aspect.
            float imgAspect = translateX / translateY;
            float right, top, bottom, left;

            // Orthographic bounds per fit mode, from the image and view aspect ratios.
            switch (fitMode) {
                // Stretches to fill: the range is [-1, 1] on both axes whatever the aspects.
                case 2:
                    left = -1f; right = 1f; bottom = -1f; top = 1f;
                    break;

                case 1:
                    if (imgAspect > viewAspect) {
                        left = -1f; right = 1f;
                        bottom = -(imgAspect / viewAspect);
                        top    = (imgAspect / viewAspect);
                    } else {
                        bottom = -1f; top = 1f;
                        left   = -(viewAspect / imgAspect);
                        right  = (viewAspect / imgAspect);
                    }
                    break;

                // Same spans as mode 1 but anchored at the top or left edge: image aspect 4 over
                // view aspect 2 gives bottom -3, top 1.
                case 3:
                    if (imgAspect > viewAspect) {
                        left = -1f; right = 1f; top = 1f;
                        bottom = 1 - 2 * imgAspect / viewAspect;
                    } else {
                        left = -1f; bottom = -1f; top = 1f;
                        right  = 2 * viewAspect / imgAspect - 1;
                    }
                    break;

                // Mirror of mode 3 anchored at the bottom or right edge: the same aspects give
                // bottom -1, top 3.
                case 4:
                    if (imgAspect > viewAspect) {
                        left = -1f; right = 1f; bottom = -1f;
                        top    = 2 * imgAspect / viewAspect - 1;
                    } else {
                        right = 1f; bottom = -1f; top = 1f;
                        left   = 1 - 2 * viewAspect / imgAspect;
                    }
                    break;

                case 0:
                default:
                    // For image aspect 4 and view aspect 2 this gives left -0.5 and right 0.5, so
                    // maxScaleX becomes 1 and maxScaleY 2.
                    if (imgAspect > viewAspect) {
                        left   = -(viewAspect / imgAspect);
                        right  = (viewAspect / imgAspect);
                        bottom = -1f; top = 1f;
                    } else {
                        left = -1f; right = 1f;
                        bottom = -(imgAspect / viewAspect);
                        top    = (imgAspect / viewAspect);
                    }
                    break;
            }
            maxScaleX = right - left;
            maxScaleY = top - bottom;
            android.opengl.Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, 1f, 3f);
            android.opengl.Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f);
            android.opengl.Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        }
        matrix.getValues(matrixValues);
        android.opengl.Matrix.setIdentityM(modelMatrix, 0);
        // Pixel translation becomes projection units: 100 px in a 1000 px view with maxScaleX 2
        // moves by 0.2.
        float ndcX = (matrixValues[2] / viewWidth * maxScaleX);
        float ndcY = (matrixValues[5] / viewHeight * maxScaleY);
        android.opengl.Matrix.translateM(modelMatrix, 0, ndcX, ndcY, 0f);

        android.opengl.Matrix.scaleM(modelMatrix, 0, matrixValues[0], matrixValues[4], 1f);

        android.opengl.Matrix.multiplyMM(resultMatrix, 0, mvpMatrix, 0, modelMatrix, 0);
        float scaleX = resultMatrix[0];
        float scaleY = resultMatrix[5];
        float tx = resultMatrix[12];
        float ty = resultMatrix[13];
        // Screen y grows downward while NDC y grows upward, so the vertical offset is negated.
        ty = -ty;

        // resultMatrix[0] is the on-screen scale relative to the view; with fit mode 2 and an
        // identity 2D matrix it is 1, so the rect equals the view.
        float fullImgW = viewWidth * scaleX;
        float fullImgH = viewHeight * scaleY;

        float ndcToPixelX = viewWidth / 2f;
        float ndcToPixelY = viewHeight / 2f;

        float left = (viewWidth - fullImgW) / 2f + tx * ndcToPixelX;
        float top  = (viewHeight - fullImgH) / 2f + ty * ndcToPixelY;
        float right = left + fullImgW;
        float bottom = top + fullImgH;

        contentRect.set(left, top, right, bottom);
    }

    public void translate(float dx, float dy) {
        synchronized (matrix) {
            matrix.postTranslate(dx, dy);
            updateMvp();
            Unit unit = Unit.INSTANCE;
        }
    }

    public void zoom(float scale, float scaleDx, float scaleDy, float radius) {
        synchronized (matrix) {
            // Scales on top of the current transform about the same view-centred pivot as
            // setScale.
            matrix.postScale(scale, scaleDx, scaleDy - viewWidth / 2f, radius - viewHeight / 2f);
            updateMvp();
            Unit unit = Unit.INSTANCE;
        }
    }

    public float getScaleX() {
        synchronized (matrix) {
            // matrixValues is shared scratch, hence the lock; indices 0 and 4 hold scale, 2 and 5
            // translation.
            matrix.getValues(matrixValues);
            return matrixValues[0];
        }
    }

    public float getScaleY() {
        synchronized (matrix) {
            matrix.getValues(matrixValues);
            return matrixValues[4];
        }
    }

    public float getTranslateX() {
        synchronized (matrix) {
            matrix.getValues(matrixValues);
            return matrixValues[2];
        }
    }

    public float getTranslateY() {
        synchronized (matrix) {
            matrix.getValues(matrixValues);
            return matrixValues[5];
        }
    }
}
