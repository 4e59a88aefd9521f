package app.category2

import app.tips.PictureLoadingStartLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Run when the Library tab enters composition (LibraryScreen's first LaunchedEffect, whose key and
 * body capture nothing): the first commit's body of that effect, `PictureLoadingStartLogger`
 * (logs "picture_loading_start").
 */
suspend fun onLibraryScreenStart() = coroutineScope {
    (PictureLoadingStartLogger(2, null) as suspend CoroutineScope.() -> Unit)(this)
}
