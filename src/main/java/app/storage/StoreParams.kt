/*
 * Bundles the options for saving an image: target, creation time, folder, name, suffix,
 * temp-cleanup flag and quality.
 */
package app.storage

data class StoreParams(
    val type: ImageSaveTarget,
    var createTime: Long,
    var folder: String?,
    var name: String?,
    var suffixName: String?,
    val autoDelTemp: Boolean,
    val quality: Int
) {
    /**
     * Short form that sets createTime to 0, folder and suffix to null, and quality to 100.
     */
    constructor(type: ImageSaveTarget, name: String?, autoDelTemp: Boolean) : this(
        type = type,
        createTime = 0L,
        folder = null,
        name = name,
        suffixName = null,
        autoDelTemp = autoDelTemp,
        quality = 100
    )
}
