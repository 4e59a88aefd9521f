/*
 * DependencyFactory's index-8 EventBus is built with these settings, which tolerate unknown keys
 * and lenient input.
 */
package com.moloco.sdk.internal

import jsonbuilder.JsonConfigBuilder

public object JsonSettings : (JsonConfigBuilder) -> Unit {
    override fun invoke(builder: JsonConfigBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
