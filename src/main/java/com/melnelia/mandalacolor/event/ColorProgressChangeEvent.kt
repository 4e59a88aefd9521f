package com.melnelia.mandalacolor.event

import com.melnelia.mandalacolor.model.ColorDetail

/** EventBus event: the progress of a coloring changed. */
class ColorProgressChangeEvent(val colorDetail: ColorDetail)
