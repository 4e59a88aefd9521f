package bundles

import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

/** Ad identity for analytics: network, DSP, ad unit and placement. */
fun MaxAd.toBundle(): Bundle = Bundle().apply {
    putString("net_name", networkName)
    putString("dsp_name", dspName)
    putString("ad_uid", adUnitId)
    putString("place", placement)
    putString("ad_format", format.label)
    putString("creative_id", creativeId)
    putString("network_placement", networkPlacement)
}

/** toBundle plus the paid revenue, its precision and the waterfall (revenue reporting). */
fun MaxAd.toExtraBundle(): Bundle = toBundle().apply {
    putDouble("revenue", revenue)
    putString("revenue_accuracy", revenuePrecision)
    putString("waterfall", waterfall?.name)
    putString("ad_all", this@toExtraBundle.toString())
}

/** toBundle of [ad] (empty without one) plus the error code and message. */
fun errorBundle(ad: MaxAd?, error: MaxError): Bundle = (ad?.toBundle() ?: Bundle()).apply {
    putInt("error_code", error.code)
    putString("error_msg", error.message)
}
