/*
 * Captures the generic type List<RevenueConfig> so Gson can deserialize a JSON array into revenue
 * configs.
 */
package com.melnelia.mandalacolor.global

import com.melnelia.mandalacolor.bean.revenue.RevenueConfig
import com.google.gson.reflect.TypeToken

class RevenueConfigListToken : TypeToken<List<RevenueConfig>>() {
}
