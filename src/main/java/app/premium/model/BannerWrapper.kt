package app.premium.model

import com.melnelia.mandalacolor.R
import pelnoRia.ColorDetailScreen
import privacy.consent.AppContextHolder

/**
 * Click action of the policy links: opens the in-app browser with [title]. Index 0 and 3 are the
 * privacy policy, 1 and 2 the terms of service; the addresses are string resources.
 */
class BannerWrapper(private val title: String, private val index: Int) : () -> Unit {
    override fun invoke() {
        val urlRes = if (index == 0 || index == 3) R.string.privacy_policy_url else R.string.terms_of_service_url
        ColorDetailScreen.openShareLink(title, AppContextHolder.appContext.getString(urlRes))
    }
}
