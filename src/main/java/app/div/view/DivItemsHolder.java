package app.div.view;

import java.util.List;

/** Container for a list of items. */
public interface DivItemsHolder {

  /**
   * Returns the held list, which setItems replaces as a whole.
   */
  public abstract List getItems();

  public abstract void setItems(List list);
}
