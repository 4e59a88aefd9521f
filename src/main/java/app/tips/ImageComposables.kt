// helpersHashCode is internal to ConstraintLayoutBaseScope
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.mandalacolor.model.ColorDetail
import app.compose.clickable.ClickModifiers
import privacy.consent.AppContextHolder
import app.data.ImageResources
import app.paint.ui.ResourcePainters
import com.melnelia.mandalacolor.R
import app.theme.ColorPaletteHolder
import screen.ScreenUtils
import ui.events.LoadState
import androidx.compose.ui.unit.sp

class ImageComposables(
    private val visibilityTrigger: MutableState<Any>,
    private val constraintHelpers: ConstraintLayoutScope,
    private val recompositionTrigger: () -> Unit,
    private val loadingState: LoadState,
    private val expandedState: State<Float>,
    private val addPartDialogVisibility: State<Float>,
    private val imageVisibilityHolder: LoadingTrigger,
    private val colorDetail: ColorDetail?,
    private val onBackClick: () -> Unit,
    private val retryLoadImage: () -> Unit
) {

    @Composable
    operator fun invoke() {
        visibilityTrigger.value = Unit  // 【状态区】触发重组
        with(constraintHelpers) {
            // The helpers hash is captured before reset so that, after every constrainAs call
            // below has re-registered its constraints, the new value can be compared with this one
            // at the end of invoke.
            val previousHelpersHashCode = helpersHashCode
            // Clearing the scope must come before createRefs, so refs and helpers from the
            // previous composition are not reused.
            reset()
            // The failedComp ref is shared by the ErrorView and the retry column, but the Error
            // branch and the ErrorRetry branch cannot both compose in one pass, so it is never
            // constrained twice.
            val (imageRef, progressRef, failedComp, authorRef) = createRefs()
            // Despite its name, this value is used only as the gap between the image bottom and
            // the retry column.
            val statusBarHeight = dimensionResource(R.dimen.color_loading_title)
            // 图片区域距顶部的偏移
            val verticalOffsetPadding = remember {
                // Because remember has no keys, the offset is computed once for this call site, so
                // a later change in orientation or density is not picked up while this composition
                // lives. A zero resource id or any throwable from the lookup leaves px at 0, and
                // then only the orientation-based extra counts.
                val resId = R.dimen.color_group_list_height
                val px = if (resId != 0) {
                    try {
                        AppContextHolder.appContext.resources.getDimensionPixelSize(resId)
                    } catch (e: Throwable) {
                        0
                    }
                } else {
                    0
                }
                // The extra dp is turned into pixels with rounding, added to half the resource
                // height, and the sum is turned back into dp. For example, with px 300, portrait
                // and density 2: 90 × 2 + 0.5 gives 180, 300 / 2 gives 150, and 330 / 2 gives
                // 165dp.
                val extra = if (ScreenUtils.isPortrait) 90f else 50f
                ((px / 2 + (extra * ScreenUtils.density + 0.5f).toInt()) / ScreenUtils.density).dp
            }

            // 顶部栏
            Box(
                modifier = ClickModifiers.clickable(Modifier.fillMaxWidth())
                    .height(dimensionResource(R.dimen.top_bar_height))
            ) {
                // 左上角的icon
                Icon(
                    painter = ResourcePainters.painterForResource(R.drawable.icon_back),
                    contentDescription = null,
                    modifier = ClickModifiers.onTap(
                        Modifier
                            .semantics { role = Role.Button }
                            .align(Alignment.CenterStart)
                            .padding(start = dimensionResource(R.dimen.color_icon_margin))
                            .size(dimensionResource(R.dimen.color_icon_size))
                    ) {   // 点击返回
                        // The back icon only forwards the tap to the caller. The whole top bar row
                        // is also made clickable, but it is not given a handler here.
                        onBackClick()
                    },
                    tint = Color.White           // 使用纯白作为图标颜色
                )
            }

            // In the Error state only the centred ErrorView and the top bar compose. The image
            // box, progress, retry controls and author line are all left out.
            if (loadingState == LoadState.Error) {
                // 加载失败
                app.paint.ui.ErrorView(
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(failedComp) {
                            centerTo(parent)
                        }
                )
            } else {
                // The image card is pinned below the top edge by the computed offset and centred
                // horizontally. The progress and retry content hang from its bottom edge.
                Box(
                    modifier = Modifier
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top, margin = verticalOffsetPadding)
                            centerHorizontallyTo(parent)
                        }
                        .wrapContentSize()
                        .graphicsLayer {
                            // Both state values are read inside the graphicsLayer block, so
                            // changes in scale and alpha are applied when the layer updates, and
                            // this content is not recomposed for them.
                            scaleX = expandedState.value
                            scaleY = expandedState.value
                            // The alpha of the whole card, shadow included, follows
                            // addPartDialogVisibility, so a value of 0 hides the card while it
                            // still takes part in layout.
                            alpha = addPartDialogVisibility.value
                        }
                        .shadow(                     // 添加Z轴高度（阴影）
                            elevation = dimensionResource(R.dimen.color_loading_box_elevation),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.color_loading_box_round))
                        )
                        .clip(RoundedCornerShape(dimensionResource((R.dimen.color_loading_box_round))))
                        .background(ColorPaletteHolder.AppColors.uniformBrush, RectangleShape)
                ) {
                    // 涂色详情信息
                    app.paint.ui.drawColorPaint(
                        colorDetail,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.color_loading_img_padding))
                            .size(dimensionResource(R.dimen.color_loading_box_size))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.color_loading_img_round)))
                            .border(
                                width = dimensionResource(R.dimen.paint_item_border),
                                color = Color(0xFF555555),
                                shape = RoundedCornerShape(dimensionResource((R.dimen.color_loading_img_round)))
                            )
                    )
                }

                // While visibleState is false, the loading or retry feedback and the author line
                // show under the card. Once it becomes true, all of them drop out and only the
                // card and the top bar remain. Load states other than Loading and ErrorRetry still
                // show the author line here.
                if (!imageVisibilityHolder.visibleState.value) {
                    // 等待加载动画
                    if (loadingState == LoadState.Loading) {
                        // The progress overlay sits a fixed margin below the card's bottom edge
                        // rather than over the image.
                        val progressTop = dimensionResource(R.dimen.color_loading_progress_margin_top)
                        ProgressOverlay(
                            modifier = Modifier.constrainAs(progressRef) {
                                top.linkTo(imageRef.bottom, margin = progressTop)
                                centerHorizontallyTo(parent)
                            }
                        )
                    } else if (loadingState == LoadState.ErrorRetry) {
                        // The retry column reuses the failedComp ref and is linked below the card
                        // rather than centred, unlike the full ErrorView.
                        Column(
                            modifier = Modifier.constrainAs(failedComp) {
                                top.linkTo(imageRef.bottom, margin = statusBarHeight)
                                centerHorizontallyTo(parent)
                            },
                            verticalArrangement = Arrangement.Center,   // 垂直居中
                            horizontalAlignment = Alignment.CenterHorizontally      // 水平居中
                        ) {
                            // 提示文字
                            Text(
                                text = stringResource(R.string.oops),
                                style = ColorPaletteHolder.AppTypography.gradientTextStyle
                            )
                            // 主要文字
                            Text(
                                text = stringResource(R.string.load_error_tips),
                                modifier = Modifier
                                    .padding(
                                        top = dimensionResource(R.dimen.color_loading_title_top)
                                    ),
                                style = ColorPaletteHolder.AppTypography.titleStyle
                            )
                            // 重新加载
                            app.paint.ui.IndexedButtonDefault(animationDuration = 500L,
                                index = R.string.retry,
                                onClick = {
                                    retryLoadImage()  // 重试加载图片
                                },
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.color_loading_button_top))
                                    .size(
                                        dimensionResource(R.dimen.color_loading_button_width),
                                        dimensionResource(R.dimen.color_loading_button_height)
                                    )
                            )
                        }
                    }

                    // The author name is picked from the paintId's hash: Math.abs of the remainder
                    // keeps the index between 0 and size − 1. For example, a hash of −7 with 5
                    // names gives −7 % 5 = −2, so index 2. A null colorDetail or paintId uses hash
                    // 0, so index 0, and a missing entry falls back to an empty string.
                    val authorBottom = dimensionResource(R.dimen.color_loading_author_bottom)
                    // 图片作者信息
                    Text(
                        text = stringResource(
                            R.string.color_from,
                            ImageResources.authorNames.getOrNull(Math.abs((colorDetail?.paintId?.hashCode()
                                ?: 0) % ImageResources.authorNames.size))
                                ?: ""
                        ),
                        modifier = Modifier
                            .constrainAs(authorRef) {
                                // The author line is anchored to the bottom of the parent, not to
                                // the card, so its place does not depend on the card's offset or
                                // scale.
                                bottom.linkTo(parent.bottom, margin = authorBottom)
                                centerHorizontallyTo(parent)
                            },
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = dimensionResource(R.dimen.color_loading_author_text_size).value.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily
                        )
                    )
                }
            }
            // A different hash means the set of constraint helpers changed in this pass. The
            // caller's trigger then runs as a SideEffect, which fires only after this composition
            // has been applied, so layout can be redone against the new helpers.
            if (helpersHashCode != previousHelpersHashCode) {
                SideEffect(recompositionTrigger)
            }
        }
    }
}
