/*
 * Consumer whose action, fixed at construction, selects one of many unrelated calls on the
 * accepted object: MRAID callback notifications, video-module registrations into a DiRegistry,
 * VAST view and presenter events, and viewability tracking. The expected type of the accepted
 * object depends on the action, so the caller must pass an object that matches the chosen branch
 * or the cast throws ClassCastException. Values outside 0 to 21 are passed to FunctionUtils.noOp.
 */
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class MraidCallbackConsumer implements Consumer {
    // Selects which call this instance performs on the accepted object.
    public final int action;

    /**
     * No target is stored, so every branch acts only on the object given to accept.
     */
    public MraidCallbackConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            // Actions 0 to 4 take a MraidInteractor.Callback. Action 0 calls processLoadCompleted
            // directly, while actions 1 to 4 go through static MraidInteractor notify methods for
            // close, unload, expand and resize.
            case 0:
                ((MraidInteractor.Callback) obj).processLoadCompleted();
                return;
            case 1:
                MraidInteractor.notifyCloseRequested((MraidInteractor.Callback) obj);
                return;
            case 2:
                MraidInteractor.notifyUnloadRequested((MraidInteractor.Callback) obj);
                return;
            case 3:
                MraidInteractor.notifyExpandRequested((MraidInteractor.Callback) obj);
                return;
            case 4:
                MraidInteractor.notifyResizeRequested((MraidInteractor.Callback) obj);
                return;
            // Actions 5 to 10 each register one group of video-module bindings into the accepted
            // DiRegistry, so registering all six groups takes one accept per action.
            case 5:
                VideoModuleInterface.registerVideoPlayerFactories((DiRegistry) obj);
                return;
            case 6:
                VideoModuleInterface.registerVastParsing((DiRegistry) obj);
                return;
            case 7:
                VideoModuleInterface.registerVastTracking((DiRegistry) obj);
                return;
            case 8:
                VideoModuleInterface.registerVideoViewFactories((DiRegistry) obj);
                return;
            case 9:
                VideoModuleInterface.registerVideoAdPresenters((DiRegistry) obj);
                return;
            case 10:
                VideoModuleInterface.registerVideoResources((DiRegistry) obj);
                return;
            // Action 11 takes a VideoPlayerView, actions 12 and 13 take a
            // VastElementPresenter.Listener, and actions 14 to 18 take the presenter itself.
            case 11:
                VastVideoAdPlayerView.detachPlayerView((VideoPlayerView) obj);
                return;
            case 12:
                ((VastElementPresenter.Listener) obj).onRenderProcessGone();
                return;
            case 13:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
            case 14:
                ((VastElementPresenter) obj).detachView();
                return;
            case 15:
                ((VastElementPresenter) obj).onConfigurationChanged();
                return;
            case 16:
                ((VastElementPresenter) obj).onContentLoaded();
                return;
            case 17:
                ((VastElementPresenter) obj).onContentStartedToLoad();
                return;
            case 18:
                ((VastElementPresenter) obj).onRenderProcessGone();
                return;
            // Actions 19 to 21 drive a ViewabilityTracker through loaded, impression and stop.
            case 19:
                ((ViewabilityTracker) obj).trackLoaded();
                return;
            case 20:
                ((ViewabilityTracker) obj).trackImpression();
                return;
            case 21:
                ((ViewabilityTracker) obj).stopTracking();
                return;
            // For example, action 22 or action -1 ends up here.
            default:
                FunctionUtils.noOp(obj);
                return;
        }
    }
}
