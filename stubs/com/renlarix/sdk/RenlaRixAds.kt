// Stand-in for the RenlaRix ad SDK's ad classes (obfuscated SDK, served by no registry): app.library.ui.ActionRunner kinds 11-14 call one static member of each; an ad stand-in has no fill, so these do nothing.
package com.renlarix.sdk

class RenlaRixBannerAd {
    companion object {
        @JvmStatic fun IIILLlIi1IilI(ad: RenlaRixBannerAd) {}
    }
}

class RenlaRixInterstitialAd {
    companion object {
        @JvmStatic fun IlLL11iiiIlLL(ad: RenlaRixInterstitialAd) {}
    }
}

class RenlaRixOmniAd {
    companion object {
        @JvmStatic fun II1IlLi1iL(ad: RenlaRixOmniAd) {}
    }
}

class RenlaRixRewardedAd {
    companion object {
        @JvmStatic fun IIILLlIi1IilI(ad: RenlaRixRewardedAd) {}
    }
}
