/*
 * A task that sets a view's pivot point from a pivot spec: each axis value is computed from the
 * view's current width or height and the spec's X or Y entry, evaluated through the resolver.
 */
package app.ui.callbacks;

import ads.model.PivotSpec;

import android.view.View;

import executors.DataSaver;

import expressions.ExpressionResolver;

public final class PivotRunnable implements Runnable {
    public final View container;
    public final View pivotView;
    public final PivotSpec pivotSpec;
    public final ExpressionResolver resolver;

    public PivotRunnable(final View container, final View pivotView, final PivotSpec pivotSpec, final ExpressionResolver resolver) {
        this.container = container;
        this.pivotView = pivotView;
        this.pivotSpec = pivotSpec;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        final View view = this.pivotView;
        // Width and height are read when run executes, not at construction, so running before
        // layout passes sizes of 0 into the pivot computation.
        view.setPivotX(DataSaver.computePivot(view, view.getWidth(), this.pivotSpec.pivotX, this.resolver));
        this.pivotView.setPivotY(DataSaver.computePivot(this.pivotView, this.pivotView.getHeight(), this.pivotSpec.pivotY, this.resolver));
    }
}
