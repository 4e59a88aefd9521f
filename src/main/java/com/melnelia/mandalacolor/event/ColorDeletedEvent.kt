package com.melnelia.mandalacolor.event

import com.melnelia.mandalacolor.model.ColorDetail

/** EventBus event: a coloring was deleted. */
class ColorDeletedEvent(val colorDetail: ColorDetail)
