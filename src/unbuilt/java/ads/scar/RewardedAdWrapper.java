/*
 * Links a SCAR rewarded handler to its ScarFullScreenAd and owns its listeners; ScarFullScreenAd
 * passes rewardedListener to RewardedAd.load and rewardListener to RewardedAd.show.
 */
package ads.scar;

import callbacks.ViewStateKey;
import scarbase.ButtonClickLambda;
import scarbase.ContentLambda;
import scarbase.LayoutCompose;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardedAdWrapper extends ButtonClickLambda {
    public final LayoutCompose rewardedListener =
            new LayoutCompose(this, 1);
    public final ScarRewardedAdHandler handler;
    public final ScarFullScreenAd adWrapper;
    /**
     * Handed to RewardedAd.show as the reward callback when a loaded rewarded ad is displayed.
     */
    public final ViewStateKey rewardListener = new ViewStateKey(this, 13);
    public final ContentLambda contentCallback = new ContentLambda(this, 3);

    public RewardedAdWrapper(ScarRewardedAdHandler scarRewardedHandler, ScarFullScreenAd blockSide) {
        this.handler = scarRewardedHandler;
        this.adWrapper = blockSide;
    }
}
