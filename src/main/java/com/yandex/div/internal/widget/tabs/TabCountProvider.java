/*
 * Declares one method through which an implementation reports a count.
 */
package com.yandex.div.internal.widget.tabs;

public interface TabCountProvider {

    int getCount();
}
