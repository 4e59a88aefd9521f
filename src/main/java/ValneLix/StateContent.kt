/*
 * Lays out the empty page as one column inside a full-size ConstraintLayout. The column holds a
 * picture, a tip chosen by inProgress, and a button whose click is NavigateToLibraryAction. The
 * column is constrained against a horizontal guideline 35 % down the layout.
 */
package ValneLix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.paint.ui.IndexedButtonDefault
import app.theme.AppTypography
import com.melnelia.mandalacolor.R

/**
 * Empty page of My Gallery (StatePageLambda): the empty picture, the page's tip and Start now
 * (to the Library tab), centred on a line at 35 % of the page's height. Written from the first
 * commit's ValneLix/GalleryEmptyContent.kt, its compiled ConstraintLayout content, which stays out
 * of the build: composer-level Kotlin can't call composables under the Compose compiler.
 */
@Composable
fun BoxScope.StateContent(inProgress: Boolean) {
    // fillMaxSize makes the guideline's fraction apply to the whole Box height. For example, a
    // 1000 px page puts the guideline at 350 px.
    ConstraintLayout(Modifier.fillMaxSize()) {
        // The reference is the only handle created, because the column is the only constrained
        // child.
        val reference = createRef()
        // 0.35f is a fraction of the layout height, measured from the top edge.
        val anchor = createGuidelineFromTop(0.35f)
        // Full width lets CenterHorizontally centre the picture, text and button across the whole
        // page. Arrangement.Top stacks them from the column's top with no extra spacing.
        Column(
            modifier = Modifier.fillMaxWidth().constrainAs(reference, HorizontalAnchorConstraint(anchor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The picture has no content description, so accessibility services skip it. Its
            // square size comes from the dp_165 dimension.
            Image(
                painter = painterResource(R.drawable.img_my_gallery_empty),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.dp_165)),
            )
            // inProgress true selects the in-progress tip and false the finished one. The top
            // padding separates the text from the picture.
            Text(
                text = stringResource(
                    if (inProgress) R.string.my_gallery_in_progress_empty_tips else R.string.my_gallery_finished_empty_tips
                ),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_8)),
                textAlign = TextAlign.Center,
                style = AppTypography.bodyStyle,
            )
            // The semantics modifier uses mergeDescendants false, so GoToColoringSemantics is
            // added without merging the button's children. Padding comes before size, so the top
            // margin is added outside the fixed button size instead of being taken out of it.
            // animationDuration 0L is passed to the button as is.
            IndexedButtonDefault(
                index = R.string.start_now,
                onClick = NavigateToLibraryAction,
                modifier = Modifier
                    .semantics(mergeDescendants = false, properties = GoToColoringSemantics)
                    .padding(top = dimensionResource(R.dimen.my_gallery_empty_button_top))
                    .size(
                        dimensionResource(R.dimen.my_gallery_empty_button_width),
                        dimensionResource(R.dimen.my_gallery_empty_button_height),
                    ),
                animationDuration = 0L,
            )
        }
    }
}
