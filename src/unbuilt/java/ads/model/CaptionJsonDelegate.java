/*
 * Serializes by delegating to the content of the concrete subclass. CaptionItem is checked first,
 * then TitleItem, and each returns its content's JSON. Any other subclass throws
 * IllegalApiStateException instead of producing JSON.
 */
package ads.model;

import app.failure.JsonSerializable;
import CoroutineResult.IllegalApiStateException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CaptionJsonDelegate implements JsonSerializable {

    public Integer strokeWidth;

    @Override
    public final JSONObject toJson() throws JSONException {
        if (this instanceof CaptionItem) {
            return ((CaptionItem) this).content.toJson();
        }
        if (!(this instanceof TitleItem)) {
            throw new IllegalApiStateException(0);
        }
        return ((TitleItem) this).content.toJson();
    }
}
