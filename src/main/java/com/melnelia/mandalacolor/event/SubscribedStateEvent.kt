package com.melnelia.mandalacolor.event

/** EventBus event: the subscription state changed. */
class SubscribedStateEvent(val subscribed: Boolean)
