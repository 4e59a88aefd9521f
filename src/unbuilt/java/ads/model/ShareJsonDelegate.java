/*
 * Serializes by delegating to the content of the concrete subclass. ShareItem is checked first,
 * then ScrollItem, and each returns its content's JSON. Any other subclass throws
 * IllegalApiStateException instead of producing JSON.
 */
package ads.model;

import app.failure.JsonSerializable;
import CoroutineResult.IllegalApiStateException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShareJsonDelegate implements JsonSerializable {

    public Integer cornerSize;

    @Override
    public final JSONObject toJson() throws JSONException {
        if (this instanceof ShareItem) {
            return ((ShareItem) this).content.toJson();
        }
        if (!(this instanceof ScrollItem)) {
            throw new IllegalApiStateException(0);
        }
        return ((ScrollItem) this).content.toJson();
    }
}
