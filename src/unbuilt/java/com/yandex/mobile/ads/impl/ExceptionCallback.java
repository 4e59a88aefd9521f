/*
 * Callback that hands a stored listener and exception, plus the received value cast to ub, to one
 * of four static tw methods. The type chosen at construction picks the method: 0, 1 and 2 each
 * have their own, and any other value uses the fourth.
 */
package com.yandex.mobile.ads.impl;

public final class ExceptionCallback implements co0.a {
    @Override
    public final void invoke(Object value) {
        switch(type) {
            case 0:
                tw.Il1LL1lLLIl(listener, exception, (ub)value);
                break;
            case 1:
                tw.iiIIILl11i(listener, exception, (ub)value);
                break;
            case 2:
                tw.IlLL1ILilL(listener, exception, (ub)value);
                break;
            default:
                tw.IiIIL11IIlL1l(listener, exception, (ub)value);
                break;
        }
    }

    public ExceptionCallback(ub.a listener, Exception error, int type) {
        this.listener = listener;
        this.exception = error;
        this.type = type;
    }

    public final int type;
    public final Exception exception;
    public final ub.a listener;
}
