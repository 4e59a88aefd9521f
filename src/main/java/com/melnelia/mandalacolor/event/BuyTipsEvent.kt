package com.melnelia.mandalacolor.event

/** EventBus event: hints were bought. */
class BuyTipsEvent
