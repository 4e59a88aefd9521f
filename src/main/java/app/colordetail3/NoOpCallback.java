/*
 * Shared stateless callback whose invoke pops the color detail screen's back stack with null and
 * false, then returns Unit.
 */
package app.colordetail3;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke() {

        pelnoRia.ColorDetailScreen.INSTANCE.popBackStack(null, false);
        return Unit.INSTANCE;
    }
}
