/*
 * Loading this class registers a ServiceFactory built with 9 through Registrar.
 */
package ads.adapter.base;

import registry.Registrar;

import app.debug.ServiceFactory;

public abstract class Bootstrap {
    public static final int DEFAULT_FLAG = 0;

    static {
        Registrar.register(new ServiceFactory(9));
    }
}
