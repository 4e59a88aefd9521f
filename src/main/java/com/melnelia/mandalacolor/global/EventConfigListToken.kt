/*
 * Captures the generic type List<EventConfig> so Gson can deserialize a JSON array into event
 * configs.
 */
package com.melnelia.mandalacolor.global

import com.melnelia.mandalacolor.bean.event.EventConfig
import com.google.gson.reflect.TypeToken

class EventConfigListToken : TypeToken<List<EventConfig>>() {
}
