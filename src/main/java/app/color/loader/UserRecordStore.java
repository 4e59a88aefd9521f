/*
 * Keeps per-user usage counters in a key-value store file named user_record, with a static
 * in-memory copy of each value. Each getter reads its value from the store only on first use, with
 * -1 marking a copy as not yet loaded. Each writer updates the copy first and then persists it.
 * Adding active time also dispatches an event.
 */
package app.color.loader;

import app.rule.condition.AdType;
import app.rule.condition.EventRegistry;
import app.kvstore.KeyValueStore;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;

public final class UserRecordStore extends KeyValueStore {
    /**
     * The one shared store lives in the companion's storage directory. The cached fields below are
     * static, so they belong to the class rather than to this instance.
     */
    public static final UserRecordStore INSTANCE = new UserRecordStore((String) KeyValueStore.Companion.getStorageDir().getValue(), "user_record");
    /**
     * In every cached field, -1 means not yet read from the store. A value that really is -1 would
     * therefore be reread from the store on each access.
     */
    public static long todayFirstIntoTime = -1L;
    public static int intoAppDay = -1;
    public static long newUserActiveTime = -1L;
    public static long activeUserActiveTime = -1L;
    public static int cachedInt = -1;
    public static long lastActiveTime = -1L;

    public final void setIntoAppDay(int i) {
        intoAppDay = i;
        putInt("into_app_day", i);
    }

    public final void addActiveTime(long j) {
        // Each call adds at most four hours.
        activeUserActiveTime = getActiveUserActiveTime() + RangesKt.coerceIn(j, 0L, 14400000L);
        putLong("active_user_active_time", activeUserActiveTime);
        // This is dispatched after the cache and the store are updated, so listeners calling
        // getActiveUserActiveTime see the new total.
        EventRegistry.dispatch(AdType.ActiveTime);
    }

    /**
     * Adds to the active time counted while the user is new (FeatureFlags.refresh).
     */
    public final void addNewUserActiveTime(long j) {
        // Unlike addActiveTime, this amount is neither clamped nor announced through
        // EventRegistry.
        newUserActiveTime = getNewUserActiveTime() + j;
        putLong("new_user_active_time", newUserActiveTime);
    }

    public final long getLastActiveTime() {
        if (lastActiveTime == -1) {
            lastActiveTime = getLong("user_last_active_time", 0L);
        }
        return lastActiveTime;
    }

    public final long getNewUserActiveTime() {
        if (newUserActiveTime == -1) {
            newUserActiveTime = getLong("new_user_active_time", 0L);
        }
        return newUserActiveTime;
    }

    public final int getIntoAppDay() {
        if (intoAppDay == -1) {
            intoAppDay = getInt("into_app_day", 0);
        }
        return intoAppDay;
    }

    public final long getActiveUserActiveTime() {
        if (activeUserActiveTime == -1) {
            activeUserActiveTime = getLong("active_user_active_time", 0L);
        }
        return activeUserActiveTime;
    }

    public UserRecordStore(String str, String str2) {
        super(str, str2);
    }
}
