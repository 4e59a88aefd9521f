/*
 * Coroutine step that decides whether the first rating prompt should appear and publishes the
 * answer to a Compose MutableState. It checks the caller's flag first, then the remote review
 * switch. Next it checks a stored "first_rating_show" timestamp, cached in the static
 * ComposeDefaults.lastTimestamp. Last, it compares the finished color game count with the remote
 * threshold. When all checks pass, it records the current time both in memory and in the
 * KeyValueStore, so later runs see a positive timestamp and answer false.
 */
package app.ui.bottomnav;

import androidx.compose.runtime.MutableState;

import app.colorgame.ColorGameStats;
import app.compose.actions.ComposeDefaults;
import app.config.RemoteConfigManager;
import app.kvstore.KeyValueStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.Lazy;

public final class ObserverHandle extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final boolean firstRatingShown;

    public ObserverHandle(MutableState mutableState, boolean z, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.state = mutableState;
        this.firstRatingShown = z;
    }

    /**
     * Each start gets a fresh instance carrying the same state and flag. The receiver argument is
     * dropped.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new ObserverHandle(this.state, this.firstRatingShown, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws. The body then runs to
        // completion without suspending.
        return ((ObserverHandle) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.firstRatingShown;
        // Starts false, so the state is written false whenever any check below fails.
        boolean z2 = false;
        if (z) {
            Lazy lazyValue2 = ComposeDefaults.defaultPool;
            if (RemoteConfigManager.INSTANCE.getReviewOpen()) {
                // -1 marks the cache as not yet loaded. The store is read once and the value is
                // then reused, with 0 when the key is absent.
                if (ComposeDefaults.lastTimestamp == -1) {
                    ComposeDefaults.lastTimestamp = ((KeyValueStore) ComposeDefaults.defaultPool.getValue()).getLong("first_rating_show", 0L);
                }
                // The rating prompt is shown only once, after enough finished color games
                if (ComposeDefaults.lastTimestamp <= 0 && ColorGameStats.INSTANCE.getColorGameFinishedCount() >= RemoteConfigManager.INSTANCE.getReviewFirstCount()) {
                    // For example, with a threshold of 3 and 3 finished games, 3 >= 3 passes, the
                    // time is saved and the state becomes true.
                    long now = ComposeDefaults.lastTimestamp = System.currentTimeMillis();
                    ((KeyValueStore) ComposeDefaults.defaultPool.getValue()).putLong("first_rating_show", now);
                    z2 = true;
                }
            }
        }
        this.state.setValue(Boolean.valueOf(z2));
        return Unit.INSTANCE;
    }
}
