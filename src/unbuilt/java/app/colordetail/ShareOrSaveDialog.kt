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
import app.cache3.AppResources
import app.compose.clickable.ButtonDefaults
import app.paint.ui.ComposeComponents
import app.sharing.DetailStatus
import app.theme.AppColors
import app.theme.rubikFontFamily
import app.util.StreamCloser
import video.recording.VideoRecorder

/**
 * Completion dialog with an image button and an optional video button. Each button shows a
 * progress ring while its save state is Saving or Finished, and its icon switches when Finished.
 * The animations are driven from both save states.
 */
@Composable
fun shareOrSaveDialog(
    isShare: Boolean, showVideo: Boolean,
    imageSaveState: State<DetailStatus>, videoSaveState: State<DetailStatus>,
    inlineModifier: Modifier, onImageClick: () -> Unit, onVideoClick: () -> Unit
) {
    // Values are remembered so the animations keep their current positions across recompositions.
    // Progress starts at 0 and the alphas start at 1, fully visible.
    val videoProgress = remember { Animatable(0f) }
    val imageProgress = remember { Animatable(0f) }
    val textAlpha = remember { Animatable(1f) }
    val backLayerAlpha = remember { Animatable(1f) }
    val imageProgressBackupsOffsetY = remember { Animatable(0f) }
    val videoProgressBackupsOffsetY = remember { Animatable(0f) }
    // These hold Offset.Zero until the matching onGloballyPositioned callback reports a position
    // after layout.
    val turnColorHeaderBarState = remember { mutableStateOf(Offset.Zero) }
    val turnImageProgressToPct = remember { mutableStateOf(Offset.Zero) }
    val turnVideoProgressToPct = remember { mutableStateOf(Offset.Zero) }
    val imageState = imageSaveState.value
    val videoState = videoSaveState.value
    // Reading both values above subscribes this composable to them, so a change in either state
    // restarts the effect and cancels any animation it was still running.
    LaunchedEffect(imageState, videoState) {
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
        )
    }
    // Text sizes come from dimension resources in dp and are converted to sp for TextStyle.
    val descriptionTextStyle = TextStyle(
        color = AppColors.colorWhite,
        fontSize = StreamCloser.StreamUtils.dpToSp(dimensionResource(AppResources.DimenIds.share_or_save_tips_text_size)),
        fontWeight = FontWeight.Bold,
        fontFamily = rubikFontFamily
    )
    val buttonTextStyle = TextStyle(
        color = AppColors.colorWhite,
        fontSize = StreamCloser.StreamUtils.dpToSp(dimensionResource(AppResources.DimenIds.share_or_save_button_text_size)),
        fontWeight = FontWeight.Medium,
        fontFamily = rubikFontFamily
    )
    // Index 0 marks the whole column. Indices 1 and 2 on the image and video boxes write into
    // their own offset states.
    Column(
        modifier = inlineModifier
            .onGloballyPositioned(IndexedButtonRecompose(turnColorHeaderBarState, 0)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header text depends only on isShare, and its alpha follows textAlpha.
        Text(
            text = if (isShare) { stringResource(AppResources.StringResources.complete_share) } else { stringResource(AppResources.StringResources.complete_save) },
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = ShareModeSemantics(isShare, 1))
                .padding(bottom = dimensionResource(AppResources.DimenIds.share_or_save_tips_bottom))
                .graphicsLayer(AnimatedAlphaLayer(textAlpha, 2)),
            style = descriptionTextStyle
        )
        // 保存或者分享按钮
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图片分享或者下载
            Column (
                modifier = ButtonDefaults.ClickModifiers.clickable(
                    Modifier.semantics(mergeDescendants = false, properties = ShareModeSemantics(isShare, 2)),
                    onClick = SaveClickAction(imageSaveState, videoSaveState, onImageClick, 0)
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box size is also the diameter of the progress ring, because the indicator
                // fills the box.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(AppResources.DimenIds.share_or_save_button_size))
                        .onGloballyPositioned(IndexedButtonRecompose(turnImageProgressToPct, 1))
                        .graphicsLayer(
                            SaveButtonLayer(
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
                        // The ring is drawn only while saving or after finishing. In other states
                        // only the icon is shown.
                        CircularProgressIndicator(
                            progress = SaveProgressValue(imageSaveState, imageProgress, 0),
                            modifier = Modifier.fillMaxSize(),
                            color = AppColors.colorWhite,
                            strokeWidth = dimensionResource(AppResources.DimenIds.share_or_save_button_progress_width),
                            trackColor = AppColors.progressTrack,
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp
                        )
                    }
                    // The icon is inset by the ring's stroke width so it sits inside the ring
                    // rather than under it.
                    Image(
                        painter = if (imageSaveState.value == DetailStatus.Finished) {
                            ComposeComponents.ResourcePainters.painterForResource(AppResources.DrawableResources.icon_share_finished)
                        } else {
                            ComposeComponents.ResourcePainters.painterForResource(AppResources.DrawableResources.icon_share_image)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dimensionResource(AppResources.DimenIds.share_or_save_button_progress_width))
                            .fillMaxSize()
                    )
                }
                // This label shares textAlpha with the header, so they fade together.
                Text(
                    text = stringResource(AppResources.StringResources.dialog_download_image),
                    modifier = Modifier
                        .padding(top = dimensionResource(AppResources.DimenIds.share_or_save_button_text_top))
                        .graphicsLayer(AnimatedAlphaLayer(textAlpha, 0)),
                    style = buttonTextStyle
                )
            }
            // 视频分享或者下载
            if (showVideo) {
                // 检查设备是否有可用的编码器，结果缓存
                if (VideoRecorder.pendingResult == null) {
                    // Any failure while listing codecs counts as having no encoder, so the video
                    // button is hidden instead of the dialog crashing. The stored result means the
                    // codec list is queried only while pendingResult is null.
                    val hasEncoder = try {
                        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.any { it.isEncoder }
                    } catch (_: Exception) { false }
                    VideoRecorder.pendingResult = hasEncoder
                }
                // pendingResult is a nullable Boolean, so it is compared with true rather than
                // used as a condition.
                if (VideoRecorder.pendingResult == true) {
                    // The spacer exists only together with the video button, so a lone image
                    // button stays centred in the row.
                    Spacer(
                        modifier = Modifier
                            .width(dimensionResource(AppResources.DimenIds.share_or_save_button_padding))
                    )
                    Column (
                        modifier = ButtonDefaults.ClickModifiers.clickable(
                            Modifier.semantics(mergeDescendants = false, properties = ShareModeSemantics(isShare, 0)),
                            onClick = SaveClickAction(imageSaveState, videoSaveState, onVideoClick, 1)
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(AppResources.DimenIds.share_or_save_button_size))
                                .onGloballyPositioned(IndexedButtonRecompose(turnVideoProgressToPct, 2))
                                .graphicsLayer(
                                    SaveButtonLayer(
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
                            // This mirrors the image button, using the video save state and
                            // videoProgress.
                            if (videoSaveState.value == DetailStatus.Saving || videoSaveState.value == DetailStatus.Finished) {
                                CircularProgressIndicator(
                                    progress = SaveProgressValue(videoSaveState, videoProgress, 1),
                                    modifier = Modifier.fillMaxSize(),
                                    color = AppColors.colorWhite,
                                    strokeWidth = dimensionResource(AppResources.DimenIds.share_or_save_button_progress_width),
                                    trackColor = AppColors.progressTrack,
                                    strokeCap = StrokeCap.Butt,
                                    gapSize = 0.dp
                                )
                            }
                            // The finished icon is the same drawable as on the image button. Only
                            // the not-finished icon differs.
                            Image(
                                painter = if (videoSaveState.value == DetailStatus.Finished) {
                                    ComposeComponents.ResourcePainters.painterForResource(AppResources.DrawableResources.icon_share_finished)
                                } else {
                                    ComposeComponents.ResourcePainters.painterForResource(AppResources.DrawableResources.icon_share_video)
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(dimensionResource(AppResources.DimenIds.share_or_save_button_progress_width))
                                    .fillMaxSize()
                            )
                        }
                        Text(
                            text = stringResource(AppResources.StringResources.dialog_download_video),
                            modifier = Modifier
                                .padding(top = dimensionResource(AppResources.DimenIds.share_or_save_button_text_top))
                                .graphicsLayer(AnimatedAlphaLayer(textAlpha, 1)),
                            style = buttonTextStyle
                        )
                    }
                }
            }
        }
    }
}
