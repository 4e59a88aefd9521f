/*
 * Zero-argument callback that hands one fixed ShadowType to onSelect, picked by selector: 0 gives
 * MOSAIC_BLUE, 1 gives MOSAIC_GREY, 2 gives COLOR_BLUR, and anything else gives COLOR_GREY; it
 * always returns Unit.INSTANCE.
 */
package app.settings.highlight;

import app.color.model.ShadowType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeSelectAction implements Function0 {
    public final int selector;
    public final Function1<? super ShadowType, Unit> onSelect;

    public ThemeSelectAction(int selector, Function1<? super ShadowType, Unit> onSelect) {
        this.selector = selector;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                ShadowType theme = ShadowType.MOSAIC_BLUE;
                onSelect.invoke(theme);
                return Unit.INSTANCE;

            case 1:
                ShadowType theme2 = ShadowType.MOSAIC_GREY;
                onSelect.invoke(theme2);
                return Unit.INSTANCE;

            case 2:
                ShadowType theme3 = ShadowType.COLOR_BLUR;
                onSelect.invoke(theme3);
                return Unit.INSTANCE;

            // Every selector outside 0 to 2, negatives included, lands here, so an unknown index
            // still makes exactly one onSelect call rather than throwing.
            default:
                ShadowType theme4 = ShadowType.COLOR_GREY;
                onSelect.invoke(theme4);
                return Unit.INSTANCE;
        }
    }
}
