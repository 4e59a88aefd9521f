/*
 * Holds the Context and AppSettings given at construction, plus a HashMap that starts empty for
 * each instance.
 */
package app.registry;

import android.content.Context;

import app.settings.AppSettings;

import java.util.HashMap;

public final class ComponentRegistry
{
    public final Context context;
    public final AppSettings settings;
    public final HashMap cache;

    public ComponentRegistry(Context context, AppSettings settings)
    {
        this.context = context;
        this.settings = settings;
        this.cache = new HashMap();
    }
}
