/*
 * Maps an integer index, fixed at construction, to one fixed behaviour, so a single function
 * object can take the place of many different lambdas. Indices 0 through 27 treat the argument as
 * a SemanticsPropertyReceiver, set a fixed test tag on it and return Unit, which fits it as the
 * body of Modifier.semantics as ProgressTextOverlay uses it. Index 28 and every other value
 * instead treat the argument as a NamedNavArgument and return a route fragment string built from
 * its name. The caller must pass the receiver type that matches the index, since only the cast
 * checks it.
 */
package app.daily.ui

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NamedNavArgument

/**
 * caseIndex is read on every call and never changed, so one instance, kept with remember as in
 * ProgressTextOverlay, runs the same branch each time.
 */
class SemanticsTagSetter(
    val caseIndex: Int
) : Function1<Any, Any> {
    /**
     * The Any parameter and return type let one class serve both the Unit-returning semantics
     * blocks and the String-returning route builders; a receiver of the wrong type for the index
     * throws ClassCastException at the cast.
     */
    override fun invoke(receiver: Any): Any {
        when (caseIndex) {
            // Tag strings repeat across indices: 0, 8 and 13 all set picture_img, and 2, 9 and 18
            // all set picture_progress_completed, so a tag found in a test does not show which
            // index set it.
            0 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_img"
                return Unit
            }

            1 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "everyday_data"
                return Unit
            }

            2 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_completed"
                return Unit
            }

            3 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_underway"
                return Unit
            }

            4 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "today_date"
                return Unit
            }

            5 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "daily_title"
                return Unit
            }

            6 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "today_play_button"
                return Unit
            }

            7 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "today_picture"
                return Unit
            }

            8 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_img"
                return Unit
            }

            9 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_completed"
                return Unit
            }

            // ProgressTextOverlay uses this index for its percentage label.
            10 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_underway"
                return Unit
            }

            11 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "month_txt"
                return Unit
            }

            12 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_classification"
                return Unit
            }

            13 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_img"
                return Unit
            }

            // Indices 14 through 17 all set the same picture_corner_mark tag.
            14 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_corner_mark"
                return Unit
            }

            15 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_corner_mark"
                return Unit
            }

            16 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_corner_mark"
                return Unit
            }

            17 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_corner_mark"
                return Unit
            }

            18 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_completed"
                return Unit
            }

            19 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "picture_progress_underway"
                return Unit
            }

            20 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "library_title"
                return Unit
            }

            21 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "library_images"
                return Unit
            }

            22 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "share_button"
                return Unit
            }

            23 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "save_button"
                return Unit
            }

            24 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "restart_button"
                return Unit
            }

            25 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "page_exit_button"
                return Unit
            }

            26 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "delete_button"
                return Unit
            }

            27 -> {
                val p = receiver as SemanticsPropertyReceiver
                p.testTag = "watermark_watch_button"
                return Unit
            }

            // Wraps the argument name in braces as a path placeholder, so an argument named id
            // yields {id}.
            28 -> {
                val navArg = receiver as NamedNavArgument
                return "{${navArg.name}}"
            }

            else -> {
                // Any index outside 0 through 28, negatives included, lands here and builds a
                // query pair, so an argument named id yields id={id}.
                val navArg = receiver as NamedNavArgument
                val name = navArg.name
                return "$name={$name}"
            }
        }
    }
}
