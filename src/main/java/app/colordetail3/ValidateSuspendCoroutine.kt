/*
 * Decides how to open a colour. If its cached files are incomplete, it either starts a resource
 * download or marks loading as failed. Otherwise it loads the session on the IO dispatcher and
 * then either calls ensureColorTotal or marks the load as failed. Each failure or download branch
 * also posts a numeric UI state.
 */
package app.colordetail3

import app.color.model.ColorFileCache
import app.viewmodel.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pelnoRia.UiStateLambda

suspend fun PaintViewModel.validateSuspend(
  colorKey: String,
  targetVm: PaintViewModel,
  downloadIfMissing: Boolean,
  resourceName: String
) {
  if (!ColorFileCache.isComplete(colorKey)) {
    if (downloadIfMissing) {
      targetVm.updateUiState(UiStateLambda(26))
      targetVm.loadPaintResources(colorKey, resourceName)
      // Returning here keeps the session load from running before the resources exist.
      return
    } else {
      targetVm.updateUiState(UiStateLambda(27))
      targetVm.loadState = LoadState.Failed
      return
    }
  }
  // The cache read runs on the IO dispatcher, and loadColorSession switches to Main itself for the
  // assign step.
  var loaded = withContext(Dispatchers.IO) {
    targetVm.loadColorSession(colorKey, targetVm)
  }
  if (loaded) {
    targetVm.ensureColorTotal()
  } else {
    // This branch covers both a missing cached session and an assign that returned false.
    targetVm.updateUiState(UiStateLambda(25))
    targetVm.loadState = LoadState.Failed
  }
}
