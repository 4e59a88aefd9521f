/*
 * Mutable holder for one AdWrapper, null until assigned.
 */
package app.http.holder;

import SuppliersHolder.AdWrapper;

public final class HeadersHolder {
    public AdWrapper headers;
}
