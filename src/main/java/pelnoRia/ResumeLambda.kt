/*
 * Suspends while the shared ColorRepository reloads its cache, then returns.
 */
package pelnoRia

import app.color.cache.ColorRepository

suspend fun resumeLambda() {
    ColorRepository.reloadCache()
}
