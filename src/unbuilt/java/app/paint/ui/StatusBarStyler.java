/*
 * Copies one window's layout attributes onto another and styles it, only once. invoke returns
 * early if either window is null or dismissedState is true. Otherwise, while appliedState is
 * false, it copies the source attributes while keeping the target's own window type. It then makes
 * the background transparent, sizes the target to the source decor view, sets the status and
 * navigation bar colours from properties, and applies properties.lightAppearance through
 * WindowInsetsControllerCompat. Finally it sets appliedState to true, so later calls do nothing.
 */
package app.paint.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusBarStyler implements Function0 {
    public final Window sourceWindow;
    public final Window targetWindow;
    public final WindowProperties properties;
    public final View view;
    public final MutableState dismissedState;
    public final MutableState appliedState;

    public StatusBarStyler(final Window sourceWindow, final Window targetWindow, final WindowProperties properties, final View view, final MutableState dismissedState, final MutableState appliedState) {
        this.sourceWindow = sourceWindow;
        this.targetWindow = targetWindow;
        this.properties = properties;
        this.view = view;
        this.dismissedState = dismissedState;
        this.appliedState = appliedState;
    }

    @Override
    public final Object invoke() {
        final Window source = this.sourceWindow;
        if (source == null) {
            return Unit.INSTANCE;
        }
        final Window target = this.targetWindow;
        if (target == null) {
            return Unit.INSTANCE;
        }
        if ((boolean)this.dismissedState.getValue()) {
            return Unit.INSTANCE;
        }
        if (!(boolean)this.appliedState.getValue()) {
            final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.copyFrom(source.getAttributes());
            // copyFrom also overwrites type, so the target's original type is written back before
            // setAttributes.
            attributes.type = target.getAttributes().type;
            target.setAttributes(attributes);
            // android.R.color.transparent
            target.setBackgroundDrawableResource(17170445);
            // The width and height are the source decor view's current laid-out size, which is 0
            // if that view has not been laid out yet.
            target.setLayout(source.getDecorView().getWidth(), source.getDecorView().getHeight());
            final WindowProperties properties = this.properties;
            target.setStatusBarColor(ColorKt.iLIIL1IiL1i(properties.statusBarColor));
            target.setNavigationBarColor(ColorKt.iLIIL1IiL1i(properties.navigationBarColor));
            new WindowInsetsControllerCompat(target, this.view).i1iL1ILlll1lL(properties.lightAppearance);
            this.appliedState.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
