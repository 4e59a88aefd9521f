/*
 * Declares the operations an analytics tracker provides: setup with an Application and
 * AnalysisConfig, later config and channel updates, lifecycle attachment, event and revenue
 * reporting tagged with an AnalyticsSource, conversion data, a deferred deep-link listener, log
 * level control, flushing and an integer platform id.
 */
package ads.adapter.base;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

public interface AttributionTracker {
    void analysis(int type, String adSource, Bundle data, AnalyticsSource source, boolean metadata);
    void attachLifecycle(Lifecycle lifecycle);
    void conversionData(String mediaSource, String campaign, String adGroupId, String adGroupName, String ignore, Map extraParams);
    void enableLog(int level, boolean enableDebug);
    void flush();
    void init(Application context, AnalysisConfig config);
    int platformId();
    void revenue(int adType, String currency, Bundle data, String eventName, String message, double value, String errorMessage, AnalyticsSource source, boolean extraInfo);
    void setDeferredAppLinkListener(DeepLinkListener2 deepLinkListener);
    void updateChannel(AnalysisChannel channel);
    void updateConfig(AnalysisConfig config);
}
