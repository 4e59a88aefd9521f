package app.div.view;

import ads.model.Div;
import app.binding.ItemCallback;
import app.norveria.SubscriptionHolder;
import com.yandex.div.internal.widget.Ill1L1lILi1_2;

/**
 * Interface for views that are bound to Div items.
 */
public interface DivBindableView extends DivBorderHost, Ill1L1lILi1_2, SubscriptionHolder {
    /**
     * Gets the current binding context for this view.
     * @return Current binding context
     */
    ItemCallback getBindingContext();

    /**
     * Gets the current Div item bound to this view.
     * @return Current Div item
     */
    Div getDiv();

    /**
     * Sets the binding context for this view.
     * @param context The new binding context
     */
    void setBindingContext(ItemCallback context);

    /**
     * Sets the Div item for this view.
     * @param div The Div item
     */
    void setDiv(Div div);
}
