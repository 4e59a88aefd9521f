/*
 * Holds shared static instances created at class load: five BannerWrapper constants, each built
 * with its own integer, a ContentLambda built with 0, and one IIiLLLI1IIi11_2 whose iIlIi1LIli is
 * Uri.EMPTY.
 */
package common.contract;

import android.net.Uri;

import com.facebook.internal.IIiLLLI1IIi11_2;

/**
 * Convenience defaults.
 *
 */
public abstract class Defaults {
    public static final BannerWrapper ACTION_VIEW_TYPE =
            new BannerWrapper(2);

    public static final BannerWrapper ACTION_SHARE_TYPE =
            new BannerWrapper(5);

    public static final BannerWrapper ACTION_SAVE_TYPE =
            new BannerWrapper(6);

    public static final BannerWrapper ACTION_DELETE_TYPE =
            new BannerWrapper(4);

    public static final IIiLLLI1IIi11_2 sharedParams;

    static {
        // The object is filled before it is assigned, so sharedParams already holds Uri.EMPTY in
        // iIlIi1LIli when first published.
        IIiLLLI1IIi11_2 params = new IIiLLLI1IIi11_2();
        params.iIlIi1LIli = Uri.EMPTY;
        sharedParams = params;
    }

    public static final BannerWrapper defaultFilter =
            new BannerWrapper(3);

    public static final ContentLambda defaultValidator = new ContentLambda(0);
}
