package app.div.view;

import java.util.List;

/**
 * A simple implementation of [DivItemsHolder] that keeps the list of items
 * in a field.
 */
public final class DivItemsHolderImpl implements DivItemsHolder {
  // Stores the current list of items.
  public List items;

  // Getter for the items list.
  @Override
  public final List getItems() {
    return this.items;
  }

  // Setter for the items list.
  @Override
  public final void setItems(List list) {
    // Stores the caller's list itself, not a copy; null is accepted and returned as is.
    this.items = list;
  }
}
