/*
 * Draws a full-width top bar with a white back icon at the start and, at the end, a store image
 * and a tips badge that shows a count. The badge reports its centre in root coordinates to
 * tipsCenter, and the remembered offset in Toolbar makes that report happen only while the stored
 * value is still Offset.Zero. Taps on the back icon, store image and badge call their own
 * callbacks directly, and the bar itself has an empty no-ripple click handler. CountBadge turns
 * the count into a short label and animates the change whenever that label differs.
 */
package app.tips

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.melnelia.mandalacolor.R
import app.compose.clickable.noRippleClickable
import app.paint.ui.TimedAction

/**
 * changed is passed on as the badge count, so any change to it can change the label in CountBadge.
 */
@SuppressLint("ModifierParameter")
@Composable
fun Toolbar(
    changed: Int,
    animatedState: TimedAction,
    tipsCenter: (Offset) -> Unit,
    onClickBack: () -> Unit,
    onClickStore: () -> Unit,
    onClickTips: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This starts at Offset(0F, 0F), which equals Offset.Zero, so the first layout always reports.
    // Because it is remembered, it is kept across recompositions. If a measured centre were
    // exactly Offset.Zero, the next layout pass would report again.
    val offset = remember {
        mutableStateOf(Offset(0F, 0F))
    }
    // The bar height comes from top_bar_height. The back icon and the right-hand row are placed
    // against opposite edges inside this box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {}
            .height(dimensionResource(id = R.dimen.top_bar_height)),
        contentAlignment = Alignment.Center
    ) {

        // The semantics modifier provides the description that contentDescription = null leaves
        // out. The clickable comes after padding and size, so only the sized icon area calls
        // onClickBack, and the start margin does not.
        Icon(
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .semantics { contentDescription = "go back to tips-history collection tab" }
                .align(
                    alignment = Alignment.CenterStart
                )
                .padding(start = dimensionResource(id = R.dimen.color_icon_margin))
                .size(dimensionResource(id = R.dimen.color_icon_size))
                .noRippleClickable {
                    onClickBack.invoke()
                },
            tint = Color.White
        )

        // The store image, a spacer and the badge sit in one row, inset from the end edge by
        // color_icon_margin.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .padding(end = dimensionResource(id = R.dimen.color_icon_margin)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_color_store),
                modifier = Modifier
                    .semantics { contentDescription = "Store icon" }
                    .size(dimensionResource(id = R.dimen.color_icon_size))
                    .noRippleClickable {
                        onClickStore.invoke()
                    },
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.color_button_margin)))

            CountBadge(
                modifier = Modifier
                    .semantics { contentDescription = "Tips pop" }
                    .onGloballyPositioned { coordinates ->
                        // The badge position is reported only while the stored offset is
                        // Offset.Zero. After that, later layout passes leave the stored offset and
                        // tipsCenter unchanged.
                        if (offset.value == Offset.Zero) {
                            // The centre of the badge in root coordinates, as the flying badge
                            // reads its own position.
                            offset.value = coordinates.boundsInRoot().center
                            tipsCenter.invoke(offset.value)
                        }
                    },
                count = changed,
                onClick = {
                    onClickTips.invoke()
                }
            )
        }
    }
}

/**
 * The whole box is clickable, so a tap on the number label also calls onClick.
 */
@Composable
fun CountBadge(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier.noRippleClickable {
            onClick.invoke()
        },
        contentAlignment = Alignment.Center,
    ) {

        Image(
            modifier = Modifier.size(dimensionResource(id = R.dimen.color_icon_size)),
            painter = painterResource(id = R.drawable.icon_color_tips),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // This is recomputed only when count changes. For example, 0 or -3 gives "AD", 42 gives
        // "42", 150 gives "99+", and Integer.MAX_VALUE gives the infinity sign.
        val num = remember(count) {
            if (count <= 0) {
                "AD"
            } else {
                // This check has to come before the > 99 test, because MAX_VALUE is also greater
                // than 99 and would otherwise show "99+".
                if (count == Integer.MAX_VALUE) {
                    "\u221E"
                } else {
                    if (count > 99) {
                        "99+"
                    } else {
                        "$count"
                    }
                }
            }
        }
        // The animation is keyed on the label, not the count. A change from 150 to 200 keeps "99+"
        // and does not animate.
        AnimatedContent(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.color_tips_num_bottom)
                )
                .align(Alignment.TopEnd),
            targetState = num,
            label = ""
        ) {
            // The label is always white at 12sp and sits at the top-end corner over the image.
            Text(
                text = it,
                fontSize = 12.sp,
                color = Color.White
            )
        }
    }
}
