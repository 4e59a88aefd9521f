/*
 * Draws a full-width header with a title image centred at the top and a settings icon at the top
 * end that calls onClickItem when tapped. Both boxes use a fresh Modifier, while the caller's
 * modifier starts the chain of each of the two images, so anything passed in applies to the title
 * and the icon alike. All offsets and sizes come from dimension resources rather than fixed
 * values.
 */
package ValneLix

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.compose.clickable.clickableItem
import androidx.compose.ui.res.painterResource

@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The title is pushed down by the dp_55 padding and then fixed at dp_160 by dp_41.
            Image(
                painter = painterResource(R.drawable.img_my_grallery_title),
                contentDescription = null,
                modifier = modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.dp_55))
                    .size(
                        width = dimensionResource(R.dimen.dp_160),
                        height = dimensionResource(R.dimen.dp_41)
                    ),
            )

            // The Button role lets accessibility services treat the icon as a control even though
            // it has no content description.
            Image(
                painter = painterResource(R.drawable.icon_setting),
                contentDescription = null,
                modifier = modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.dp_50),
                        end = dimensionResource(R.dimen.dp_5)
                    )
                    .size(dimensionResource(R.dimen.library_setting_icon_size))
                    .clickableItem {
                        // Only the icon reacts to taps; the title image has no click handler.
                        onClickItem()
                    }
            )
        }
    }
}
