package app.colordetail2

import app.color.model.ColorFileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorTypeLoader(
    private val colorKey: String,
    private val viewModel:ColorDetailViewModel,

    ) {
    /**
     * Returns null when no cached session exists for colorKey; colorDetail must be non-null only
     * when a session is found.
     */
    suspend fun load(): Any? {
        var result: Any? = null
        val session = ColorFileCache.loadSession(colorKey)
        if (session != null) {
            // The mode is applied on the caller's dispatcher before preparation moves to IO.
            session.setMode(viewModel.colorDetail!!.colorBean.colorType?.toString())
            // The IO block stores its outcome in result, which stays null when no session is found.
            withContext(Dispatchers.IO) {
                result = viewModel.prepareSession(session)
            }
        }
        return result
    }
}
