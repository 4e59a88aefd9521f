/*
 * A MultiValueMap that is also a ParameterSet, passing its one int argument straight to the
 * MultiValueMap constructor.
 */
package app.http.headers;

import network.dns.MultiValueMap;

public final class IndexedParameterSet extends MultiValueMap implements ParameterSet
{
    public IndexedParameterSet(final int n) {
        super(n);
    }
}
