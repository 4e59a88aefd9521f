package fab.animation;

public final class ZeroScaleBehavior extends AdValueConverter {

    /**
     * Creates a new scale animation behavior.
     *
     * @param animationHelper Helper used to perform shared animation tasks.
     */
    public ZeroScaleBehavior(ScaleAnimationBase animationHelper) {
        super(animationHelper);
    }

    @Override
    public float getMinScale() {
        // A minimum of 0 scales the view down to nothing rather than to a partial size.
        return 0;
    }
}
