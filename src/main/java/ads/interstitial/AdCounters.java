/*
 * Keeps ad-view counters in a lazily created key-value store, each mirrored in a static cache
 * field that starts at -1 to mean not yet read. Getters read the store once and then serve the
 * cache. Setters and the record methods update cache and store together so the two stay equal. The
 * record methods also log day-one and day-two milestone analytics events and dispatch an ad-type
 * event after every increment.
 */
package ads.interstitial;

import app.settings.InitProvider;
import app.kvstore.KeyValueStore;
import app.rule.condition.AdType;
import ads.adapter.base.AnalyticsFacade;
import ads.adapter.base.AnalyticsSource;
import app.rule.condition.EventRegistry;
import newuser.FeatureFlags;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdCounters {
    /**
     * A -1 marks a field as not yet read from the store; getters replace it with the stored value,
     * which is 0 when the key is absent.
     */
    public static int cachedRewardAdsCount = -1;
     public static int cachedInterstitialAdCount = -1;
     public static int cachedBannerSuccessCount = -1;
     public static int cachedBannerLoadFailCount = -1;
     public static int cachedBannerDisplayFailCount = -1;
     public static long cachedLongA = -1L;
     public static long cachedLongB = -1L;
     public static double bannerRevenue = -1.0;
     public static int bannerRevenueCount = -1;

     /**
      * Built on first use by InitProvider(7); every getter and setter goes through getPreferences,
      * so nothing touches the store before that.
      */
     public static final Lazy preferencesLazy = LazyKt.lazy(new InitProvider(7));

    public static int getInterstitialAdCount() {
        // Only an exact -1 triggers the read here, whereas the banner getters reread for any
        // negative cached value.
        if (cachedInterstitialAdCount == -1) {
            cachedInterstitialAdCount = getPreferences().getInt("interstitial_ad_count", 0);
        }
        return cachedInterstitialAdCount;
    }

    public static int getBannerDisplaySuccessCount() {
        if (cachedBannerSuccessCount < 0) {
            cachedBannerSuccessCount = getPreferences().getInt("banner_display_success_accumulate_num", 0);
        }
        return cachedBannerSuccessCount;
    }

    /**
     * Writes the cache and then the store, so the next getter returns this value without another
     * read.
     */
    public static void setBannerDisplaySuccessCount(int value) {
        cachedBannerSuccessCount = value;
        getPreferences().putInt("banner_display_success_accumulate_num", value);
    }

    public static int getRewardAdsCount() {
        if (cachedRewardAdsCount == -1) {
            cachedRewardAdsCount = getPreferences().getInt("reward_ads_count", 0);
        }
        return cachedRewardAdsCount;
    }

    public static int getBannerLoadFailCount() {
        if (cachedBannerLoadFailCount < 0) {
            cachedBannerLoadFailCount = getPreferences().getInt("banner_load_fail_accumulate_num", 0);
        }
        return cachedBannerLoadFailCount;
    }

    public static int getBannerDisplayFailCount() {
        if (cachedBannerDisplayFailCount < 0) {
            cachedBannerDisplayFailCount = getPreferences().getInt("banner_display_fail_accumulate_num", 0);
        }
        return cachedBannerDisplayFailCount;
    }

    /**
     * Sum of the three banner counts, each loaded on demand; for example 5 successes, 1 display
     * failure and 2 load failures give 8.
     */
    public static int getBannerTotalCount() {
        return getBannerDisplaySuccessCount() + getBannerDisplayFailCount() + getBannerLoadFailCount();
    }

    public static void setBannerLoadFailCount(int count) {
        cachedBannerLoadFailCount = count;
        getPreferences().putInt("banner_load_fail_accumulate_num", count);
    }

    /**
     * Increments the reward count, persists it, then logs milestone events keyed to the new total;
     * for example 2 becomes 3, which on the first day logs day1_view_3videos.
     */
    public static void recordRewardAdShown() {
        int newCount = getRewardAdsCount() + 1;
        cachedRewardAdsCount = newCount;
        getPreferences().putInt("reward_ads_count", newCount);

        // Reads back the cache just written, so this equals newCount.
        int retentionDay = getRewardAdsCount();

        if (FeatureFlags.isFirstDay) {
            switch (retentionDay) {
                case 1:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_view_1video", AnalyticsSource.AppLifecycle);

                    break;
                case 3:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_view_3videos", AnalyticsSource.AppLifecycle);

                    break;
                case 5:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_view_5videos", AnalyticsSource.AppLifecycle);
                    break;
            }
        }

        // Not an else branch: if both day flags are set both switches run, though their case
        // values 1, 3, 5 and 4, 6 never overlap.
        if (FeatureFlags.isSecondDay) {
            switch (retentionDay) {
                case 4:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day2_cumulative_watch_4videos", AnalyticsSource.AppLifecycle);
                    break;

                case 6:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day2_cumulative_watch_6videos", AnalyticsSource.AppLifecycle);
                    break;
            }
        }

        // Dispatched after every increment, whether or not a milestone matched.
        EventRegistry.dispatch(AdType.RewardAds);
    }


    public static void setBannerDisplayFailCount(int count) {
        cachedBannerDisplayFailCount = count;
        getPreferences().putInt("banner_display_fail_accumulate_num", count);
    }

    /**
     * Same flow as recordRewardAdShown, with first-day milestones at 1, 2, 3 and 5; a fourth
     * interstitial logs nothing but still dispatches InterAds.
     */
    public static void recordInterstitialShown() {
        int newCount = getInterstitialAdCount() + 1;
        cachedInterstitialAdCount = newCount;
        getPreferences().putInt("interstitial_ad_count", newCount);

        int retentionDay = getInterstitialAdCount();
        if (FeatureFlags.isFirstDay) {
            switch (retentionDay) {
                case 1:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_watch_1interstitial", AnalyticsSource.AppLifecycle);
                    break;

                case 2:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_watch_2interstitials", AnalyticsSource.AppLifecycle);

                    break;

                case 3:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_watch_3interstitials", AnalyticsSource.AppLifecycle);

                    break;

                case 5:
                    AnalyticsFacade.INSTANCE.logEventWithoutBundle("day1_watch_5interstitials", AnalyticsSource.AppLifecycle);

                    break;
            }
        }
        EventRegistry.dispatch(AdType.InterAds);
    }

    /**
     * Forces the lazy initialization on the first call and returns the same store instance
     * afterwards.
     */
    public static KeyValueStore getPreferences() {
        return (KeyValueStore) preferencesLazy.getValue();
    }
}
