/*
 * Loads the cached session for colorKey and sets its mode from the view model's color type. It
 * then passes the session to EMPTY_CONTEXT.assign on the main thread and returns that call's
 * result, or false when the cache has no session.
 */
package app.colordetail3

import app.color.model.ColorFileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun PaintViewModel.loadColorSession(
  colorKey: String,
  viewModel: PaintViewModel
): Boolean {
  // The Ref carries the assign result out of the withContext block.
  val sessionRef = Ref.BooleanRef()
  val cachedSession = ColorFileCache.loadSession(colorKey)
  if (cachedSession == null) return false
  // A null colorType passes a null mode.
  cachedSession.setMode(viewModel.colorDetail.colorBean.colorType?.toString())
  withContext(Dispatchers.Main) {
    sessionRef.element = PaletteManagerHolder.EMPTY_CONTEXT.assign(cachedSession)
  }
  return sessionRef.element
}
