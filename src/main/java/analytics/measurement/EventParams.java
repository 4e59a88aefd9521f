/*
 * Plain mutable holder for event data (names, origins, three Bundles, a payload and long time
 * values) with no methods, so callers set and read its fields directly.
 */
package analytics.measurement;

import android.os.Bundle;

public final class EventParams {
    public boolean active;
    public String appId;
    public Object payload;
    public String eventName;
    public String originName;
    public String name;
    public Bundle eventParams;
    public String origin;
    public Bundle userParams;
    public Bundle extras;
    public long timestamp;
    public long createdAt;
    public String triggerEvent;
    public long triggerTimeout;
    public long expiresAt;
}
