/*
 * Lays out the content of a star-rating dialog inside a Box. A heading title is pinned to the top
 * centre, and five tappable stars are pinned to the bottom centre as a row of three above a row of
 * two. Every star reads the shared starCount state to decide how it is drawn. On tap, each star
 * hands the coroutine scope, that state, the rating callback, the dialog visibility state and its
 * own zero-based index to starClicked. A count of 3 selects the whole first row and leaves the
 * second row plain.
 */
package app.compose.actions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.components.StarImage
import app.compose.modifier.rippleClickable
import kotlinx.coroutines.CoroutineScope as RatingState
import app.cache3.AppResources as DimenIds
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.theme.AppTypography

/**
 * Must be called from a BoxScope because both children use align. ratingState is a CoroutineScope
 * under an import alias. It is only forwarded to starClicked, as is isDialogVisible, and this
 * function reads starCount but never writes any of the states itself.
 */
@Composable
internal fun BoxScope.RatingDialogContent(
    ratingState: RatingState,
    onRatingChanged: (Int) -> Unit,
    starCount: MutableIntState,
    isDialogVisible: MutableState<Boolean>
) {
    // The title is marked as a semantics heading without merging its descendants, so accessibility
    // services can jump to it. It is centred at the top with equal start and end padding taken
    // from one dimension resource.
    Text(
        text = stringResource(StringResources.dialog_rating_title),
        modifier = Modifier.semantics(mergeDescendants = false) { heading() }
            .align(Alignment.TopCenter)
            .padding(
                start = dimensionResource(id = DimenIds.rating_dialog_title_horizontal),
                end = dimensionResource(id = DimenIds.rating_dialog_title_horizontal),
                top = dimensionResource(id = DimenIds.rating_dialog_title_top)
            ),
        textAlign = TextAlign.Center,
        style = AppTypography.dialogTitleStyle
    )
    // The star block sits at the bottom centre, lifted by the star bottom padding;
    // CenterHorizontally centres the shorter second row under the first.
    Column(
        modifier = Modifier.align(Alignment.BottomCenter)
            .padding(
                bottom = dimensionResource(DimenIds.rating_dialog_star_bottom)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first row holds indices 0 to 2, and each star's selection threshold is its index
        // plus one, so index 0 is selected at a count of 1.
        Row {
            StarImage(
                DrawableResources.img_star_def,
                Modifier.size(dimensionResource(id = DimenIds.rating_dialog_star_size))
                    .rippleClickable(
                        onClick = remember(ratingState, onRatingChanged) { {
                            // The click lambda is remembered with the scope and callback as keys,
                            // so recomposition reuses it until either of them changes. The index
                            // passed is zero-based, one below the count this star needs to show as
                            // selected.
                            starClicked(
                                scope = ratingState,
                                starCount = starCount,
                                onRated = onRatingChanged,
                                visibleState = isDialogVisible,
                                index = 0
                            )
                        } }
                    ),
                DrawableResources.img_star_selected,
                0,
                starCount.intValue >= 1,
                false,
                0f,
                null
            )
            // The horizontal gap comes from one margin resource, reused between every pair of
            // stars in both rows.
            Spacer(Modifier.width(dimensionResource(id = DimenIds.rating_dialog_star_margin)))
            // Index 1 is selected from a count of 2. Its named arguments come in a different order
            // than the first star's, which Kotlin allows.
            StarImage(
                DrawableResources.img_star_def,
                Modifier.size(dimensionResource(id = DimenIds.rating_dialog_star_size))
                    .rippleClickable(
                        onClick = remember(ratingState, onRatingChanged) { {
                            starClicked(
                                scope = ratingState,
                                starCount = starCount,
                                index = 1,
                                onRated = onRatingChanged,
                                visibleState = isDialogVisible
                            )
                        } }
                    ),
                DrawableResources.img_star_selected,
                0,
                starCount.intValue >= 2,
                false,
                0f,
                null
            )
            Spacer(Modifier.width(dimensionResource(id = DimenIds.rating_dialog_star_margin)))
            // Index 2 closes the first row and is selected at a count of 3.
            StarImage(
                DrawableResources.img_star_def,
                Modifier.size(dimensionResource(id = DimenIds.rating_dialog_star_size))
                    .rippleClickable(
                        onClick = remember(ratingState, onRatingChanged) { {
                            starClicked(
                                scope = ratingState,
                                starCount = starCount,
                                index = 2,
                                onRated = onRatingChanged,
                                visibleState = isDialogVisible
                            )
                        } }
                    ),
                DrawableResources.img_star_selected,
                0,
                starCount.intValue >= 3,
                false,
                0f,
                null
            )
        }
        // Vertical gap separating the row of three from the row of two.
        Spacer(Modifier.height(dimensionResource(DimenIds.rating_dialog_star_vertical)))
        // The second row holds indices 3 and 4, so a count of 5 fills it completely, while a count
        // of 4 selects only its left star.
        Row {
            StarImage(
                DrawableResources.img_star_def,
                Modifier.size(dimensionResource(id = DimenIds.rating_dialog_star_size))
                    .rippleClickable(
                        onClick = remember(ratingState, onRatingChanged) { {
                            starClicked(
                                scope = ratingState,
                                starCount = starCount,
                                index = 3,
                                onRated = onRatingChanged,
                                visibleState = isDialogVisible
                            )
                        } }
                    ),
                DrawableResources.img_star_selected,
                0,
                starCount.intValue >= 4,
                false,
                0f,
                null
            )
            Spacer(Modifier.width(dimensionResource(id = DimenIds.rating_dialog_star_margin)))
            StarImage(
                DrawableResources.img_star_def,
                Modifier.size(dimensionResource(id = DimenIds.rating_dialog_star_size))
                    .rippleClickable(
                        onClick = remember(ratingState, onRatingChanged) { {
                            // The last star, index 4, is the only one that needs the maximum count
                            // of 5.
                            starClicked(
                                scope = ratingState,
                                starCount = starCount,
                                index = 4,
                                onRated = onRatingChanged,
                                visibleState = isDialogVisible
                            )
                        } }
                    ),
                DrawableResources.img_star_selected,
                0,
                starCount.intValue >= 5,
                false,
                0f,
                null
            )
        }
    }
}
