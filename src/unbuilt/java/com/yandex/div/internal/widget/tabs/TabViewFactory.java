/*
 * Creates a new TabView on each i1lLLiILI call, using the stored context and a null second
 * argument.
 */
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.view.View;

public final class TabViewFactory implements ill1IL1L.iLIIL1IiL1i {

    public final Context context;

    public TabViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public final View i1lLLiILI() {
        return new TabView(context, null);
    }
}
