package ValneLix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import app.paint.ui.painterForResource
import appres.Dimens
import appres.Drawables
import ui.dimens.DimenIds

@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The caller's modifier is applied to both images, so anything passed in affects the
            // title and the settings icon alike.
            Image(
                painter = painterForResource(Drawables.img_my_grallery_title),
                contentDescription = null,
                modifier = modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(DimenIds.dp_55))
                    .size(
                        width = dimensionResource(DimenIds.dp_160),
                        height = dimensionResource(DimenIds.dp_41)
                    ),
            )

            // The click modifier comes after padding and size, so only the icon's own area
            // responds to taps; the Button role lets accessibility services announce it even
            // without a description.
            Image(
                painter = painterForResource(Drawables.icon_setting),
                contentDescription = null,
                modifier = modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(DimenIds.dp_50),
                        end = dimensionResource(DimenIds.dp_5)
                    )
                    .size(dimensionResource(Dimens.library_setting_icon_size))
                    .clickableItem {
                        // Invoked on every tap; any debouncing is the caller's job.
                        onClickItem()
                    }
            )
        }
    }
}
