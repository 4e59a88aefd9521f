/*
 * Draws a horizontal strip of numbered color-group swatches and animates them. ColorGroupList
 * scrolls to the first selected index and wraps each group in ExplodeGroupItem. ExplodeGroupItem
 * plays a pulse when its list position is in the explode set, then reports it through onExplode.
 * ColorGroupItem fills a rounded square built by Path.addRoundedRect. When the swatch is selected,
 * it also strokes part of that outline, with the length set by the progress state.
 */
package app.tips

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.mandalacolor.R
import app.color.model.ColorGroupInfo
import app.image.ColorUtils
import app.theme.ColorPaletteHolder
import ui.dimens.DimenIds
import app.compose.clickable.clickableItem
import ui.pulse.PulseIndicator
import ui.pulse.PulseSpec
import ui.pulse.PulseTracker
import units.dpToSp

/**
 * Shows the group as selected when its groupIndex equals that of other. It fires onExplode once
 * per pulse it starts.
 */
@Composable
fun ExplodeGroupItem(
    modifier: Modifier = Modifier,
    group: ColorGroupInfo,
    other: ColorGroupInfo,
    explodeGroup: ColorGroupInfo?,
    progress: State<Float>,
    onExplode: () -> Unit,
    onSelect: (ColorGroupInfo) -> Unit,
) {
    val pulse = remember { PulseTracker() }
    // Set when a pulse starts and cleared when the pulse finishes, so it marks a pulse that has
    // not yet been reported.
    val exploded = remember { mutableStateOf(false) }

    // Keyed on the group index, so the check runs again only when that index changes. The
    // !exploded test stops a second pulse from starting while one is still pending.
    LaunchedEffect(explodeGroup?.groupIndex) {
        if (explodeGroup != null && explodeGroup.groupIndex == group.groupIndex && !exploded.value) {
            exploded.value = true
            pulse.pulse()
        }
    }

    // Deliver a pending explode when the item leaves the composition before the pulse ends
    DisposableEffect(Unit) {
        onDispose {
            if (exploded.value) {
                onExplode()
            }
        }
    }

    PulseIndicator(
        modifier = modifier,
        pulseColor = Color(group.groupColor),
        state = pulse,
        spec = PulseSpec(
            duration = 150,
            maxScale = 2f,
            animationDuration = 550
        ),
        null,
        onPulseFinish = {
            if (exploded.value) {
                // Clearing the flag before calling onExplode stops the dispose handler from
                // reporting the same pulse a second time.
                exploded.value = false
                onExplode()
            }
        },
    ) {
        // Always enabled here; selection is decided only by matching groupIndex against other.
        ColorGroupItem(
            group = group,
            selected = group.groupIndex == other.groupIndex,
            enabled = true,
            progress = progress,
            onClick = onSelect,
        )
    }
}

/** Traces a rounded rectangle of [size] clockwise, starting and ending at the top centre. */
fun Path.addRoundedRect(
    radius: Float,
    size: Size
) {
    // Caps the radius at half the shorter side. For a 40×30 size with radius 20, r becomes 15, so
    // the left and right edges are fully round.
    val r = minOf(radius, minOf(size.width, size.height) / 2f)

    // Starting at the top centre means a PathMeasure segment from 0 grows clockwise from the
    // middle of the top edge.
    moveTo(size.width / 2f, 0f)
    lineTo(size.width - r, 0f)
    arcTo(Rect(size.width - 2f * r, 0f, size.width, 2f * r), -90f, 90f, false)
    lineTo(size.width, size.height - r)
    arcTo(Rect(size.width - 2f * r, size.height - 2f * r, size.width, size.height), 0f, 90f, false)
    lineTo(r, size.height)
    arcTo(Rect(0f, size.height - 2f * r, 2f * r, size.height), 90f, 90f, false)
    lineTo(0f, r)
    arcTo(Rect(0f, 0f, 2f * r, 2f * r), 180f, 90f, false)
    lineTo(size.width / 2f, 0f)
    close()
}

@Composable
fun ColorGroupList(
    groupList: SnapshotStateList<ColorGroupInfo>,
    selectedIndices: State<Set<Int>>,
    explodeIndices: State<Set<Int>>,
    lazyListState: LazyListState,
    updateProgress: State<Float>,
    onClickItem: (ColorGroupInfo) -> Unit,
    onExplode: () -> Unit,
    modifier: Modifier,
) {
    // Reruns when the selected set or the list changes. An empty set does nothing, and an index
    // outside the list is ignored rather than scrolled to.
    LaunchedEffect(selectedIndices.value, groupList) {
        val index = selectedIndices.value.firstOrNull() ?: return@LaunchedEffect
        if (index in groupList.indices) {
            lazyListState.animateScrollToItem(index)
        }
    }

    val horizontalPadding = dimensionResource(R.dimen.color_group_item_horizontal)
    val verticalPadding = dimensionResource(R.dimen.color_group_item_vertical)

    LazyRow(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        state = lazyListState,
        contentPadding = PaddingValues(
            horizontal = horizontalPadding,
            vertical = verticalPadding,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keys by groupIndex so each item keeps its remembered pulse state when the list changes,
        // which requires groupIndex to be unique within the list.
        items(groupList.size, key = { groupList[it].groupIndex }) { index ->
            val group = groupList[index]
            // Falls back to the first group when nothing is selected or the index is stale. The
            // item lambda only runs for a non-empty list, so first() has an element.
            val selectedGroup = selectedIndices.value.firstOrNull()?.let { groupList.getOrNull(it) }
                ?: groupList.first()
            // The explode set holds list positions, not group indices, so the item receives either
            // itself or null.
            ExplodeGroupItem(
                group = group,
                other = selectedGroup,
                explodeGroup = if (index in explodeIndices.value) group else null,
                progress = updateProgress,
                onExplode = onExplode,
                onSelect = onClickItem,
            )
        }
    }
}

@Composable
fun ColorGroupItem(
    group: ColorGroupInfo,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    progress: State<Float>,
    onClick: (ColorGroupInfo) -> Unit
) {
    // Keeps one Path and one PathMeasure per item so each redraw reuses them instead of allocating
    // new ones.
    val segmentPath = remember { mutableStateOf(Path()) }
    val measureState = remember { mutableStateOf(PathMeasure()) }

    val activePath = remember { Path() }
    val inactivePath = remember { Path() }

    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.color_group_item_box_size))
            .clickableItem { onClick(group) },
        contentAlignment = Alignment.Center
    ) {

        // A selected swatch uses its own corner radius and a larger size than an unselected one.
        val roundShape = if (selected) dimensionResource(R.dimen.color_group_item_round_selected) else dimensionResource(R.dimen.color_group_item_round)
        val progressStrokeSize = dimensionResource(R.dimen.color_group_progress_stroke_width)
        val itemSize = if (selected) dimensionResource(R.dimen.color_group_item_selected) else dimensionResource(R.dimen.color_group_item_size)

        Canvas(
            modifier = Modifier.size(itemSize)
        ) {
            // The fill is redrawn on every draw from a reset path, so changes in size or radius
            // take effect at once.
            val radius = roundShape.toPx()
            inactivePath.reset()
            inactivePath.addRoundedRect(radius, size)
            drawPath(inactivePath, color = Color(group.groupColor))

            if (selected) {
                // Progress runs along the outline, inset by half the stroke so it stays inside the item
                val stroke = progressStrokeSize.toPx()
                activePath.reset()
                // With a 100px canvas and a 4px stroke, the path is 96px square and is shifted by
                // 2px, so the stroke covers exactly 0 to 100.
                activePath.addRoundedRect(radius, Size(size.width - stroke, size.height - stroke))
                activePath.translate(Offset(stroke / 2f, stroke / 2f))

                val measure = measureState.value
                measure.setPath(activePath, false)
                val segment = segmentPath.value
                segment.reset()
                // Takes the part of the outline from its start to progress × length. At 0.25, it
                // runs from the top centre around the top-right corner.
                measure.getSegment(0f, measure.length * progress.value, segment, true)
                drawPath(segment, color = ColorPaletteHolder.AppColors.colorBlack, style = Stroke(width = stroke))
            }
        }

        // The label shows groupIndex in black on light colors and white on dark ones, as judged by
        // ColorUtils.isLightColor.
        Text(
            text = group.groupIndex.toString(),
            style = TextStyle(
                color = Color(
                    if (ColorUtils.isLightColor(group.groupColor)) ColorPaletteHolder.AppColors.colorBlack.toArgb()
                    else android.graphics.Color.WHITE
                ),
                fontSize = dpToSp(dimensionResource(DimenIds.dp_18)),
                fontWeight = FontWeight.Bold,
            )
        )
    }
}
