/*
 * Offers four shared semantics lambdas that set fixed test tags; each stores an index, and invoke
 * maps it to a tag string.
 */
package app.colordetail3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

class SemanticsTagFunction(private val index: Int) :
    (SemanticsPropertyReceiver) ->
    Unit {
    /**
     * Callers reuse these instances rather than creating new lambdas.
     */
    companion object {
        val PIECES_TITLE_TAG = SemanticsTagFunction(
            0
        )
        val PIECES_FIGURE_TAG = SemanticsTagFunction(
            1
        )
        val COMPLETED_COUNT_TAG = SemanticsTagFunction(
            2
        )
        val WATERMARK_BUTTON_TAG = SemanticsTagFunction(
            3
        )
    }

    /**
     * Any index outside 0 to 2 reaches else, so WATERMARK_BUTTON_TAG's 3, or a negative index,
     * gets watermark_button.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (index) {
            0 -> semantics.testTag = "Number_of_pieces_title"
            1 -> semantics.testTag = "Number_of_pieces_figure"
            2 -> semantics.testTag = "completed_images_count"
            else -> semantics.testTag = "watermark_button"
        }
    }
}
