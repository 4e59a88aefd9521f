/*
 * One adapter object implements many single-method callback interfaces by forwarding each call to
 * a static or instance method. The stored target, and the argument where there is one, are cast to
 * that method's parameter types. Only invoke reads type, and every other method ignores it. The
 * target must therefore have the concrete type the called interface method casts to, otherwise the
 * cast throws ClassCastException.
 */
package com.yandex.mobile.ads.impl;

import android.graphics.Bitmap;
import android.view.Display;

import com.monetization.ads.exo.metadata.Metadata;

import java.util.List;

public final class DelegatingHandler implements iw.a, co0.a,
        tr0.f, ra0, tt0.a, jj.d, ob1, of0.b, o50, na2,
        yk1.b, n20.b, x72.b.a, wg1.a {

    public final Object target;
    public final int type;

    @Override
    public int a_7(Object value) {
        return tr0.IIILLlIi1IilI((w80)target, (lr0)value);
    }

    @Override
    public void invoke(Object value) {
        // Types 1 to 6 each pick a specific handler. Any other value, 0 and negatives included,
        // reaches the default, which casts target to List.
        switch (type) {
            case 1 -> g30.IIiLLLI1IIi11((ms0)target, (ed1.b)value);
            case 2 -> g30.b.IlLL11iiiIlLL((g92)target, (ed1.b)value);
            case 3 -> g30.b.i1lLLiILI((g30.b)target, (ed1.b)value);
            case 4 -> g30.b.i1iL1ILlll1lL((Metadata)target, (ed1.b)value);
            case 5 -> g30.b.iLlll1lIIL((zs)target, (ed1.b)value);
            case 6 -> g30.b.II1IlLi1iL((uy)target, (ed1.b)value);
            default -> g30.b.ILill1111LIIi((List)target, (ed1.b)value);
        }
    }

    @Override
    public Object apply(Object input) {
        return ((c90)target).a((qz1)input);
    }

    @Override
    public long a(long j) {
        return ((n80)target).a(j);
    }

    @Override
    public ma2 a_5() {
        return uu.i1lLLiILI((uu)target);
    }

    @Override
    public n20 a(nl value) {
        return x22.i1iL1ILlll1lL((n20.a)target, value);
    }

    @Override
    public wg1 a(jd1 value) {
        return zg1.a.i1lLLiILI((s40)target, value);
    }

    @Override
    public void a() {
        q62.i1lLLiILI((q62)target);
    }

    @Override
    public void a(int i) {
        u50.iilLiILi((u50)target, i);
    }

    @Override
    public void a(Bitmap bitmap) {
        r70.i1lLLiILI((r70)target, bitmap);
    }

    @Override
    public void a(Display display) {
        x72.i1lLLiILI((x72)target, display);
    }

    @Override
    public void a(d11 value) {
        g31.i1iL1ILlll1lL((g31)target, value);
    }

    @Override
    public void a(iw value) {
        ((bm)target).a((bm.b)value);
    }

    @Override
    public boolean a(kk1 value) {
        return wk1.i1lLLiILI(target, value);
    }

    /**
     * type matters only for invoke, and target is kept as given.
     */
    public DelegatingHandler(Object controller, int type) {
        this.type = type;
        target = controller;
    }
}
