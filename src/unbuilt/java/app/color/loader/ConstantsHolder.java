package app.color.loader;

import lazyinit.LazyFactory;
import lazyinit.LazyValue2;
import app.settings.InitProvider;

public abstract class ConstantsHolder {
    /**
     * One static value shared process-wide, built through LazyFactory from InitProvider(9).
     */
    public static final LazyValue2 defaultHolder = LazyFactory.create(new InitProvider(9));
}
