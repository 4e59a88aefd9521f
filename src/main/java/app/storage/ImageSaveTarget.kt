package app.storage

/** Where ImageSaver stores a bitmap: the user's gallery, or a temporary copy for sharing. */
enum class ImageSaveTarget { GALLERY, TEMP }
