/*
 * Draws the content shown after a save or share: a title and one or two round buttons, one for the
 * image and, when allowed and an encoder exists, one for the video. The current values of both
 * save states key a LaunchedEffect that runs ColorDetailAnimationEffect with the shared
 * Animatables and Offset holders. The holders are filled from layout positions of the outer column
 * and each button box. The Animatables are read back in graphicsLayer blocks and progress lambdas,
 * so drawing follows whatever the effect animates. Clicks pass both states to stateGuardAction
 * before reaching onImageClick or onVideoClick.
 */
package app.colordetail

import android.media.MediaCodecList
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnelia.mandalacolor.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.compose.clickable.ClickModifiers
import app.sharing.DetailStatus
import app.theme.AppColors
import app.theme.AppTypography.rubikFontFamily
import video.recording.VideoRecorder

/**
 * isShare picks the title string and is passed to every SemanticsLabelSetter call; showVideo only
 * allows the video button, which also needs an encoder; inlineModifier goes on the outer column
 * only.
 */
@Composable
fun shareOrSaveDialog(
    isShare: Boolean, showVideo: Boolean,
    imageSaveState: State<DetailStatus>, videoSaveState: State<DetailStatus>,
    inlineModifier: Modifier, onImageClick: () -> Unit, onVideoClick: () -> Unit
) {
    // Remembered so the animated values survive recomposition; progress and offsets start at 0,
    // both alphas at 1.
    val videoProgress = remember { Animatable(0f) }
    val imageProgress = remember { Animatable(0f) }
    val textAlpha = remember { Animatable(1f) }
    val backLayerAlpha = remember { Animatable(1f) }
    val imageProgressBackupsOffsetY = remember { Animatable(0f) }
    val videoProgressBackupsOffsetY = remember { Animatable(0f) }
    // These holders stay at Offset.Zero until the first layout pass writes them, so anything that
    // reads them earlier sees zero.
    val turnColorHeaderBarState = remember { mutableStateOf(Offset.Zero) }
    val turnImageProgressToPct = remember { mutableStateOf(Offset.Zero) }
    val turnVideoProgressToPct = remember { mutableStateOf(Offset.Zero) }
    // Reading .value here subscribes this composition to both states. Using the values as effect
    // keys means any change to either status cancels the running effect coroutine and starts a new
    // one; for example, image going from Saving to Finished restarts it even if the video status
    // did not change.
    val imageState = imageSaveState.value
    val videoState = videoSaveState.value
    LaunchedEffect(imageState, videoState) {
        // The effect receives the State objects rather than the snapshot values read above, so it
        // can see later values. The returned function is invoked with the LaunchedEffect's
        // CoroutineScope.
        ColorDetailAnimationEffect(
            imageSaveState,
            videoSaveState,
            turnColorHeaderBarState,
            turnImageProgressToPct,
            imageProgressBackupsOffsetY,
            videoProgressBackupsOffsetY,
            imageProgress,
            textAlpha,
            backLayerAlpha,
            turnVideoProgressToPct,
            videoProgress
        )(this)
    }
    // Rebuilt on every recomposition. Converting the dimension with Dp.toSp divides by the font
    // scale, so the drawn size equals the dp dimension and does not grow with the user's font-size
    // setting. Color(ULong) treats the value as an already packed Compose color, not as an ARGB
    // int.
    val descriptionTextStyle = TextStyle(
        color = Color(AppColors.colorWhite.toULong()),
        fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.share_or_save_tips_text_size).toSp() },
        fontWeight = FontWeight.Bold,
        fontFamily = rubikFontFamily
    )
    // Same construction as the description style, with the button text size and medium weight.
    val buttonTextStyle = TextStyle(
        color = Color(AppColors.colorWhite.toULong()),
        fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.share_or_save_button_text_size).toSp() },
        fontWeight = FontWeight.Medium,
        fontFamily = rubikFontFamily
    )
    // On every layout pass the column's coordinates go to StateSetterCallback with
    // turnColorHeaderBarState and index 0.
    Column(
        modifier = inlineModifier
            .onGloballyPositioned { StateSetterCallback(turnColorHeaderBarState, 0)(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The semantics label comes from SemanticsLabelSetter(isShare, 1). Its alpha is set
        // through AnimatedStyleLambda with textAlpha and index 2, inside the graphicsLayer lambda,
        // so changes in textAlpha apply in the layer without recomposing the text.
        Text(
            text = if (isShare) { stringResource(R.string.complete_share) } else { stringResource(R.string.complete_save) },
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = { SemanticsLabelSetter(isShare, 1)(this) })
                .padding(bottom = dimensionResource(R.dimen.share_or_save_tips_bottom))
                .graphicsLayer { AnimatedStyleLambda(textAlpha, 2)(this) },
            style = descriptionTextStyle
        )
        // 保存或者分享按钮
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图片分享或者下载
            Column (
                modifier = ClickModifiers.clickable(
                    Modifier.semantics(mergeDescendants = false, properties = { SemanticsLabelSetter(isShare, 2)(this) }),
                    onClick = { stateGuardAction(imageSaveState, videoSaveState, onImageClick) }
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Its position feeds turnImageProgressToPct with index 1. The block from
                // GraphicsLayerBlock runs in the layer phase, so Animatable reads inside it update
                // the layer without recomposing the box.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.share_or_save_button_size))
                        .onGloballyPositioned { StateSetterCallback(turnImageProgressToPct, 1)(it) }
                        .graphicsLayer(
                            GraphicsLayerBlock(
                                imageSaveState,
                                backLayerAlpha,
                                imageProgressBackupsOffsetY,
                                videoProgressBackupsOffsetY,
                                videoSaveState,
                                textAlpha
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // 保存中或已完成时显示进度环
                    if (imageSaveState.value == DetailStatus.Saving || imageSaveState.value == DetailStatus.Finished) {
                        // The ring exists only while the image status is Saving or Finished; in
                        // other states just the icon shows. Progress is a lambda from
                        // WatermarkAlphaProvider(imageSaveState, imageProgress, 0). A butt cap and
                        // zero gap make the arc meet the track with no spacing.
                        CircularProgressIndicator(
                            progress = WatermarkAlphaProvider(imageSaveState, imageProgress, 0),
                            modifier = Modifier.fillMaxSize(),
                            color = Color(AppColors.colorWhite.toULong()),
                            strokeWidth = dimensionResource(R.dimen.share_or_save_button_progress_width),
                            trackColor = Color(AppColors.colorShadow.toULong()),
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp
                        )
                    }
                    // The icon switches to the finished drawable only in Finished. Padding it by
                    // the ring's stroke width keeps it inside the ring whether or not the ring is
                    // drawn.
                    Image(
                        painter = if (imageSaveState.value == DetailStatus.Finished) {
                            painterResource(R.drawable.icon_share_finished)
                        } else {
                            painterResource(R.drawable.icon_share_image)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.share_or_save_button_progress_width))
                            .fillMaxSize()
                    )
                }
                // The label fades through AnimatedStyleLambda with textAlpha and index 0.
                Text(
                    text = stringResource(R.string.dialog_download_image),
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.share_or_save_button_text_top))
                        .graphicsLayer { AnimatedStyleLambda(textAlpha, 0)(this) },
                    style = buttonTextStyle
                )
            }
            // 视频分享或者下载
            if (showVideo) {
                // 检查设备是否有可用的编码器，结果缓存
                if (VideoRecorder.pendingResult == null) {
                    // Any exception while listing codecs counts as no encoder. The answer is
                    // stored in VideoRecorder.pendingResult, so later compositions skip this
                    // query; nothing here resets it to null.
                    val hasEncoder = try {
                        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.any { it.isEncoder }
                    } catch (_: Exception) { false }
                    VideoRecorder.pendingResult = hasEncoder
                }
                // A false result hides the spacer and the whole video button, leaving the image
                // button alone in the row.
                if (VideoRecorder.pendingResult == true) {
                    // Spacing only exists when there is a second button to separate.
                    Spacer(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.share_or_save_button_padding))
                    )
                    // Mirrors the image button: label index 0 for SemanticsLabelSetter, and the
                    // click goes through the same guard with both states before calling
                    // onVideoClick.
                    Column (
                        modifier = ClickModifiers.clickable(
                            Modifier.semantics(mergeDescendants = false, properties = { SemanticsLabelSetter(isShare, 0)(this) }),
                            onClick = { stateGuardAction(imageSaveState, videoSaveState, onVideoClick) }
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Its position feeds turnVideoProgressToPct with index 2.
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.share_or_save_button_size))
                                .onGloballyPositioned { StateSetterCallback(turnVideoProgressToPct, 2)(it) }
                                .graphicsLayer(
                                    GraphicsLayerBlock(
                                        imageSaveState,
                                        textAlpha,
                                        videoSaveState,
                                        backLayerAlpha,
                                        imageProgressBackupsOffsetY,
                                        videoProgressBackupsOffsetY
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The ring follows the video status alone, with progress from
                            // WatermarkAlphaProvider(videoSaveState, videoProgress, 1).
                            if (videoSaveState.value == DetailStatus.Saving || videoSaveState.value == DetailStatus.Finished) {
                                CircularProgressIndicator(
                                    progress = WatermarkAlphaProvider(videoSaveState, videoProgress, 1),
                                    modifier = Modifier.fillMaxSize(),
                                    color = Color(AppColors.colorWhite.toULong()),
                                    strokeWidth = dimensionResource(R.dimen.share_or_save_button_progress_width),
                                    trackColor = Color(AppColors.colorShadow.toULong()),
                                    strokeCap = StrokeCap.Butt,
                                    gapSize = 0.dp
                                )
                            }
                            // Uses the same finished icon as the image button, so both buttons
                            // look the same once Finished.
                            Image(
                                painter = if (videoSaveState.value == DetailStatus.Finished) {
                                    painterResource(R.drawable.icon_share_finished)
                                } else {
                                    painterResource(R.drawable.icon_share_video)
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(dimensionResource(R.dimen.share_or_save_button_progress_width))
                                    .fillMaxSize()
                            )
                        }
                        // The label fades through AnimatedStyleLambda with textAlpha and index 1.
                        Text(
                            text = stringResource(R.string.dialog_download_video),
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.share_or_save_button_text_top))
                                .graphicsLayer { AnimatedStyleLambda(textAlpha, 1)(this) },
                            style = buttonTextStyle
                        )
                    }
                }
            }
        }
    }
}
