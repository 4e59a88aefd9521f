/*
 * Holds the ids, keys and endpoints a tracker receives through updateConfig; selfItemCount
 * defaults to 5.
 */
package ads.adapter.base

data class AnalysisConfig(
    val appFlyerId: String,
    val thinkingDataId: String = "",
    val thinkingDataUrl: String = "",
    val selfDataId: String,
    var selfDataUrl: String,
    var selfItemCount: Int = 5,
    val mintegralKey: String,
    val mintegralId: String,
)
