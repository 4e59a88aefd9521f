/*
 * Serializes by delegating to the content of the concrete subclass. BannerItem is checked first,
 * then ReviewItem, and each returns its content's JSON. Any other subclass throws
 * IllegalApiStateException instead of producing JSON.
 */
package ads.model;

import app.failure.JsonSerializable;
import CoroutineResult.IllegalApiStateException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BannerJsonDelegate implements JsonSerializable {

    public Integer filtered;

    @Override
    public final JSONObject toJson() throws JSONException {
        if (this instanceof BannerItem) {
            return ((BannerItem) this).content.toJson();
        }
        if (!(this instanceof ReviewItem)) {
            throw new IllegalApiStateException(0);
        }
        return ((ReviewItem) this).content.toJson();
    }
}
