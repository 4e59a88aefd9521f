/*
 * Maps header names to value lists and prints its content() prefixed with Headers.
 */
package app.http.headers

import data.store.ValueMap

class Headers(values: MutableMap<String, MutableList<String>>) : ValueMap(values), ParameterSetSource {

    override fun toString(): String {
        return "Headers ${content()}"
    }

}
