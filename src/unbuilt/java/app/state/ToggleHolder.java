/*
 * Pairs a mutable enabled flag with an ImageBoxLambda fixed at construction.
 */
package app.state;

public final class ToggleHolder {

    public boolean enabled;
    public final ImageBoxLambda singletons;


    public ToggleHolder(ImageBoxLambda singletons) {
        this.singletons = singletons;
    }
}
