package app.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * A rating star (RatingDialogContent): [selectedRes] when [selected], else [defaultRes]. Its callers pass 0, false,
 * 0f and null for the last four but one, which it doesn't use.
 */
@Composable
fun StarImage(
    @DrawableRes defaultRes: Int,
    modifier: Modifier,
    @DrawableRes selectedRes: Int,
    unusedInt: Int,
    selected: Boolean,
    unusedFlag: Boolean,
    unusedFloat: Float,
    unusedAny: Any?,
) {
    Image(painterResource(if (selected) selectedRes else defaultRes), contentDescription = null, modifier = modifier)
}
