/*
 * A MapConfig over a given map, typed as ParameterSetWithDefault, that prints as the word
 * Parameters followed by its keys.
 */
package app.http.headers;

import java.util.Map;

import data.store.MapConfig;

public final class ParametersMap extends MapConfig implements ParameterSetWithDefault {
    public ParametersMap(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Parameters " + this.getKeys();
    }
}
