package compose.defaults;

import buffer.pool.ImageBoxLambda;

/**
 * Holds a shared cached instance for default use.
 */
public abstract class DefaultsHolder {
    public DefaultsHolder() { }

    /**
     * Created once at class initialisation and shared by every caller.
     */
    public static final  ImageBoxLambda INSTANCE = new ImageBoxLambda();
}
