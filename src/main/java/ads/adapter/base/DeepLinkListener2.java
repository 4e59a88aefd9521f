/*
 * Receives deep-link data as a Uri, a URL string with a JSON body, or a Map.
 */
package ads.adapter.base;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public interface DeepLinkListener2 {
    void onDeepLinkData(Uri uri);

    void onDeepLinkData(String adUrl, JSONObject responseBody);

    void onDeepLinkData(Map map);
}
