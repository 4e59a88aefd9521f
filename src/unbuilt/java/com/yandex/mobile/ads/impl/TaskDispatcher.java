/*
 * Runnable that, when run, passes the stored mh1 holder to one of three static mh1 methods. Types
 * 0 and 1 select their own method, and 2 or any other value selects i1iL1ILlll1lL.
 */
package com.yandex.mobile.ads.impl;

public final class TaskDispatcher implements Runnable {
    @Override
    public final void run() {
        switch (type) {
            case 0:
                mh1.i1lLLiILI(target);
                break;
            case 1:
                mh1.iilLiILi(target);
                break;
            case 2:
            default:
                mh1.i1iL1ILlll1lL(target);
                break;
        }
    }

    public TaskDispatcher(mh1 holder, int type) {
        this.target = holder;
        this.type = type;
    }

    public final mh1 target;
    public final int type;
}
