/*
 * Extends DTBAdView so that construction registers a listener chosen by the ad type's ordinal and
 * keeps the given AdListener2. An ApsAd is held only through a weak reference: setApsAd stores it
 * and the static apsAdOf reads it back, yielding null until set or after collection. Every touch
 * is reported to DetectTouchUtils before normal dispatch.
 */
package ads.dtb;

import android.content.Context;
import android.view.MotionEvent;

import adlistener.AdListener2;
import adtype.AdType;
import com.amazon.device.ads.DTBAdView;
import com.google.android.material.button.ILill1111LIIi;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.ref.WeakReference;

public final class ApsAdView extends DTBAdView {
    /**
     * Weak, so the ApsAd can be garbage-collected while this view lives; readers must handle null.
     */
    public WeakReference<ApsAd> apsAdRef;
    public final AdListener2 adListener;

    public ApsAdView(Context context, AdType adType, AdListener2 adListener) {
        super(context);
        IliiL1LliI1i_2 interstitialListener = new IliiL1LliI1i_2(this, 17);
        ILill1111LIIi bannerListener = new ILill1111LIIi(this, 27);
        this.adListener = adListener;
        // The first four ad types are banners, the next two interstitials.
        int ordinal = adType.ordinal();
        // Ordinals above 5 fail both tests, so such a view registers no listener at all.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
            if (ordinal == 4 || ordinal == 5) {
                initAdInterstitialListener(interstitialListener);
            }
        } else {
            initAdBannerListener(bannerListener);
        }
    }

    /** Gives other classes access to the private getter. */
    public static ApsAd apsAdOf(ApsAdView apsAdView) {
        return apsAdView.getApsAd();
    }

    private ApsAd getApsAd() {
        WeakReference<ApsAd> weakReference = this.apsAdRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setApsAd(ApsAd apsAd) {
        this.apsAdRef = new WeakReference<>(apsAd);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the event is reported whether or not dispatch then consumes it.
        DetectTouchUtils.viewOnTouch("com.amazon.device.ads", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
