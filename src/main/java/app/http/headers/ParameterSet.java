/*
 * Gives KeyValueStore a parameter-specific type without adding any members of its own.
 */
package app.http.headers;

import data.store.KeyValueStore;

public interface ParameterSet
extends KeyValueStore {
}
