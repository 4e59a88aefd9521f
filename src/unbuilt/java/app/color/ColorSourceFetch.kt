/*
 * Loads a color source for the view model: when the file cache is incomplete it either fetches
 * resources or fails, otherwise it matches the local files on the IO dispatcher and marks the
 * result.
 */
package app.color

import app.color.model.ColorFileCache
import app.viewmodel.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ColorDetailViewModel.ColorSourceFetch(
    mIdBuilders: String,
    updateUMP: Boolean,
    retryId: String,
) {
    val hasLocal = ColorFileCache.isComplete(mIdBuilders)
    // Without updateUMP an incomplete cache is final: the state fails and nothing is fetched.
    if (!hasLocal) {
            if (updateUMP) {
                updateUiState(SourceValid)
                fetchColorResources(mIdBuilders, retryId)
            } else {
                updateUiState(SourceInternalError)
                loadState = LoadState.Failed
            }
            return
    }
    // A null colorDetail counts as corrupt local data without reading any file.
    val success=if (colorDetail==null){false} else{ withContext(Dispatchers.IO){
         getFileAndLoadMatch(mIdBuilders)
    }}
    if (success){
        ensureColorTotal()
    }else{
        updateUiState(SourceLocalCorrupt)
        loadState = LoadState.Failed
    }
}
