/*
 * Stateless singleton shared through INSTANCE; its string form is always "Dimension.Undefined".
 */
package app.ui.dimension;

public final class UndefinedDimension extends events.EventBus {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
