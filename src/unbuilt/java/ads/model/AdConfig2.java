/*
 * Read-only accessors for an ad's format, JSON payload and AdValue2 settings.
 */
package ads.model;

import ads.value.AdValue2;

import org.json.JSONObject;

public interface AdConfig2 {
    AdFormat getFormat();

    JSONObject getPayload();

    AdValue2 getUrl();

    AdValue2 getPosition();

     AdValue2 getAlignment();

    AdValue2 isEnabled();
}
