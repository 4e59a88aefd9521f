package com.melnelia.mandalacolor.event

/** EventBus event: the billing products (prices) were refreshed. */
class ProductsChangeEvent
