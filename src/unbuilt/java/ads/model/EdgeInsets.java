/*
 * Holds five directional AdValue2 values and writes them into a new JSONObject, one key per field,
 * through JsonFieldWriter.
 */
package ads.model;

import ads.value.AdValue2;
import app.failure.JsonSerializable;
import common.contract.JsonFieldWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class EdgeInsets implements JsonSerializable {

    public final AdValue2 down;
    public final AdValue2 forward;
    public final AdValue2 left;
    public final AdValue2 right;
    public final AdValue2 up;

    public Integer cornerRadius;

    /**
     * Parameters map in order to down, forward, left, right and up, not in the order of the left,
     * top, right, bottom sides.
     */
    public EdgeInsets(AdValue2 adValue2, AdValue2 adValue22, AdValue2 adValue23, AdValue2 adValue24, AdValue2 adValue25) {
        this.down = adValue2;
        this.forward = adValue22;
        this.left = adValue23;
        this.right = adValue24;
        this.up = adValue25;
    }

    /**
     * Keys are written in constructor order; cornerRadius is not among them, so it never reaches
     * the output.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JsonFieldWriter.writeField(jSONObject, "down", this.down);
        JsonFieldWriter.writeField(jSONObject, "forward", this.forward);
        JsonFieldWriter.writeField(jSONObject, "left", this.left);
        JsonFieldWriter.writeField(jSONObject, "right", this.right);
        JsonFieldWriter.writeField(jSONObject, "up", this.up);
        return jSONObject;
    }
}
