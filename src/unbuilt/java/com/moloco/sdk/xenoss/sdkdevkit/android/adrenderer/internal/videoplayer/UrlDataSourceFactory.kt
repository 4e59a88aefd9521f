package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import datasource.DataSourceFactory
import datasource.GridRepository

class UrlDataSourceFactory(
    val url: String,
    val factory: VideoPlayerController
) : DataSourceFactory {
    // Creates a new data source for the URL and remembers it as the controller's current one.
    override fun createDataSource(): GridRepository {
        // Each call replaces the controller's current source, so only the most recently created
        // source stays referenced there.
        return UrlDataSource(url, this.factory.mediaCollector).also { this.factory.currentDataSource = it }
    }
}
